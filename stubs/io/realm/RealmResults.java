// Stands in for Realm Java (io.realm), whose native library and bytecode transformer can't run on a desktop JVM.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/** The rows a query found, in order; the rows are the stored objects themselves. */
public class RealmResults<E> extends ArrayList<E> implements OrderedRealmCollection<E> {

    private final RealmStore store;

    RealmResults(RealmStore store, Collection<E> rows) {
        super(rows);
        this.store = store;
    }

    public RealmResults<E> sort(String field, Sort order) {
        return sort(new String[]{field}, new Sort[]{order});
    }

    /** A copy sorted by the fields in turn; nulls come first in ascending order. */
    public RealmResults<E> sort(String[] fields, Sort[] orders) {
        List<E> sorted = new ArrayList<>(this);
        Comparator<E> comparator = (a, b) -> 0;
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            Comparator<E> byField = (a, b) -> compare(read(a, field), read(b, field));
            comparator = comparator.thenComparing(orders[i] == Sort.DESCENDING ? byField.reversed() : byField);
        }
        sorted.sort(comparator);
        return new RealmResults<>(store, sorted);
    }

    /** The rows as they are now, kept in this order whatever later changes to them. */
    public OrderedRealmCollection<E> createSnapshot() {
        return new RealmResults<>(store, this);
    }

    /** The earliest date in the field, or null when there are no rows. */
    public Date minDate(String field) {
        Date min = null;
        for (E row : this) {
            Date date = (Date) read(row, field);
            if (date != null && (min == null || date.before(min))) {
                min = date;
            }
        }
        return min;
    }

    public Date maxDate(String field) {
        Date max = null;
        for (E row : this) {
            Date date = (Date) read(row, field);
            if (date != null && (max == null || date.after(max))) {
                max = date;
            }
        }
        return max;
    }

    public boolean deleteAllFromRealm() {
        synchronized (store) {
            for (E row : this) {
                store.delete((RealmObject) row);
            }
        }
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    /** The value at a field path such as "habit.id" of a stored or dynamic object; null past a null link. */
    static Object read(Object row, String path) {
        Object value = row;
        for (String field : path.split("\\.")) {
            if (value == null) {
                return null;
            }
            value = value instanceof DynamicRealmObject
                    ? ((DynamicRealmObject) value).values.get(field)
                    : RealmStore.get(RealmStore.field(value.getClass(), field), value);
        }
        return value;
    }
}
