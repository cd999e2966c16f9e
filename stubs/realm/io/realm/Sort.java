// Stand-in for Realm's io.realm.Sort (see Realm.java): the order of RealmQuery.sort.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
