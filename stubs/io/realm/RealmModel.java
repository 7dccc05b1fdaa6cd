// Stand-in for Realm's io.realm.RealmModel: the marker of a class whose objects Realm stores.
package io.realm;

public interface RealmModel {
}
