// Stand-in for Realm's io.realm.Case (see Realm.java): whether string conditions heed letter case.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
