// Stand-in for Realm's io.realm.RealmObject (see Realm.java): the base of the stored classes.
package io.realm;

public abstract class RealmObject {
    /** Removes this stored object from the store; needs a transaction. */
    public final void deleteFromRealm() {
        Realm.delete(this);
    }
}
