// Stand-in for Realm's io.realm.Case: whether a string condition minds upper and lower case.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
