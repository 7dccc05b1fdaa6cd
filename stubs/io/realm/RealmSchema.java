// Stand-in for Realm's io.realm.RealmSchema: the classes of a DynamicRealm by name.
package io.realm;

public class RealmSchema {

    private final DynamicRealm realm;

    RealmSchema(DynamicRealm realm) {
        this.realm = realm;
    }

    public RealmObjectSchema create(String className) {
        return get(className);
    }

    public RealmObjectSchema get(String className) {
        realm.rows(className);
        return new RealmObjectSchema(realm, className);
    }
}
