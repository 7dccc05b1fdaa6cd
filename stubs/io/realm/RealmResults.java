// Stand-in for Realm's io.realm.RealmResults: live results of a query, read again after each change to the store.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final Store store;
    private final Supplier<List<E>> query;
    private List<E> rows;
    private int readAt;

    RealmResults(Store store, Supplier<List<E>> query) {
        this.store = store;
        this.query = query;
    }

    /**
     * Results read here are never checked against the Realm's thread or whether it is closed,
     * unlike Realm, which throws IllegalStateException when results are read from another thread
     * or after the Realm is closed.
     */
    private List<E> rows() {
        if (rows == null || store == null || readAt != store.version) {
            rows = query.get();
            readAt = store == null ? 0 : store.version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over a snapshot, so objects may change or go while the loop runs. */
    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(store, () -> new ArrayList<>(rows()));
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    public E first() {
        if (rows().isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows().get(0);
    }

    public boolean deleteAllFromRealm() {
        List<E> all = new ArrayList<>(rows());
        if (!all.isEmpty()) {
            store.remove(all);
        }
        return !all.isEmpty();
    }
}
