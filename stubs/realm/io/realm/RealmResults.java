// Stand-in for Realm's io.realm.RealmResults (see Realm.java): a query's matches, as a list.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    /**
     * A fixed snapshot; Realm's results update live.
     */
    private final List<E> matches;

    RealmResults(List<E> matches) {
        this.matches = matches;
    }

    @Override
    public E get(int index) {
        return matches.get(index);
    }

    @Override
    public int size() {
        return matches.size();
    }
}
