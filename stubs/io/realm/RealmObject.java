// Stand-in for Realm's io.realm.RealmObject: the base class of the stored models (no instance fields, so Gson sees none).
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {

    public final void deleteFromRealm() {
        Store.owner(this).remove(Collections.singleton(this));
    }
}
