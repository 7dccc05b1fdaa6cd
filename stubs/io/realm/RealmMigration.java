// Stand-in for Realm's io.realm.RealmMigration: run when a stored file is older than the configured schema version.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
