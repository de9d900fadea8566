// Stands in for Realm Java (io.realm), whose native library and bytecode transformer can't run on a desktop JVM.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Conditions and sort order over the rows of one class; each method adds to this query and returns
 * it. Field names may run through links, e.g. "habit.id".
 */
public class RealmQuery<E> {

    private final Object lock;
    private final RealmStore store;
    private final Supplier<List<E>> rows;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private String[] sortFields;
    private Sort[] sortOrders;

    RealmQuery(Object lock, RealmStore store, Supplier<List<E>> rows) {
        this.lock = lock;
        this.store = store;
        this.rows = rows;
    }

    private RealmQuery<E> where(String field, Predicate<Object> test) {
        conditions.add(row -> test.test(RealmResults.read(row, field)));
        return this;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return where(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return where(field, v -> v == null ? value == null
                : value != null && ((Number) v).longValue() == value.longValue());
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return where(field, v -> Objects.equals(v, value));
    }

    /** Both ends included. */
    public RealmQuery<E> between(String field, Date from, Date to) {
        return where(field, v -> v != null && !((Date) v).before(from) && !((Date) v).after(to));
    }

    public RealmQuery<E> in(String field, String[] values) {
        List<String> accepted = Arrays.asList(values);
        return where(field, accepted::contains);
    }

    public RealmQuery<E> isNull(String field) {
        return where(field, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String field) {
        return where(field, Objects::nonNull);
    }

    /** Not null and not an empty string or list. */
    public RealmQuery<E> isNotEmpty(String field) {
        return where(field, v -> v != null && !"".equals(v) && !(v instanceof Collection && ((Collection<?>) v).isEmpty()));
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        return where(field, v -> v != null && (casing == Case.INSENSITIVE
                ? ((String) v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                : ((String) v).contains(value)));
    }

    public RealmQuery<E> sort(String field, Sort order) {
        return sort(new String[]{field}, new Sort[]{order});
    }

    public RealmQuery<E> sort(String[] fields, Sort[] orders) {
        sortFields = fields;
        sortOrders = orders;
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        synchronized (lock) {
            for (E row : rows.get()) {
                if (conditions.stream().allMatch(condition -> condition.test(row))) {
                    found.add(row);
                }
            }
        }
        RealmResults<E> results = new RealmResults<>(store, found);
        return sortFields == null ? results : results.sort(sortFields, sortOrders);
    }

    /** Runs at once: the results are complete when returned. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    /** The first matching row, or null. */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return findAll().size();
    }
}
