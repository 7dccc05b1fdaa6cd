/*
 * Marks a Realm model that reports an integer group type; Game returns 1.
 */
package app.contract;

import io.realm.RealmModel;

public interface Grouped extends RealmModel {
    public int getGroupType();
}
