// Stand-in for io.realm.RealmResults (see Realm.java): the objects a query found.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

/**
 * A fixed, addable copy of the rows, unlike Realm's live results, which reject add.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    private final Realm realm;

    RealmResults(Realm realm, Collection<E> rows) {
        super(rows);
        this.realm = realm;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmResults<E> sorted = new RealmResults<>(realm, this);
        Comparator<E> byField = Comparator.comparing(row -> (Comparable) RealmQuery.value(row, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        sorted.sort(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
        return sorted;
    }

    public boolean deleteAllFromRealm() {
        boolean any = !isEmpty();
        for (E row : this) {
            realm.delete(row);
        }
        clear();
        return any;
    }
}
