/*
 * Marks a Realm model that reports an integer count through getCount.
 */
package app.contract;

import io.realm.RealmModel;

public interface Counted extends RealmModel {
    public int getCount();
}
