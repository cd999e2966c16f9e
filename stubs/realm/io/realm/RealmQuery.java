// Stand-in for Realm's io.realm.RealmQuery (see Realm.java): conditions on the stored objects'
// fields, evaluated for real. As in Realm, consecutive conditions are joined by AND, and AND binds
// before OR: a or() starts a new alternative within the current group.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * Conditions are stored as predicates over the class's list and are run only when findAll,
 * findFirst or count is called; findAll matches each object against the one group left open, sorts
 * the matches if sort was called, and hands back a new list.
 */
public class RealmQuery<E> {
    private final List<E> objects;
    // Each open group holds its alternatives; each alternative, the conditions that must all hold.
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private Comparator<E> order;

    RealmQuery(List<E> objects) {
        this.objects = objects;
        beginGroup();
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return add(object -> Objects.equals(value(object, field), value));
    }

    public RealmQuery<E> beginsWith(String field, String value) {
        return beginsWith(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String field, String value, Case casing) {
        return matches(field, Pattern.quote(value) + ".*", casing);
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        return matches(field, ".*" + Pattern.quote(value) + ".*", casing);
    }

    /** Matches the whole value; in the pattern '*' stands for any run of characters, '?' for one. */
    public RealmQuery<E> like(String field, String pattern, Case casing) {
        StringBuilder regex = new StringBuilder();
        for (String part : pattern.split("((?<=[*?])|(?=[*?]))")) {
            regex.append(part.equals("*") ? ".*" : part.equals("?") ? "." : Pattern.quote(part));
        }
        return matches(field, regex.toString(), casing);
    }

    public RealmQuery<E> alwaysFalse() {
        return add(object -> false);
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        List<List<Predicate<Object>>> group = groups.pop();
        return add(object -> holds(group, object));
    }

    public RealmQuery<E> sort(String field, Sort sortOrder) {
        @SuppressWarnings({"unchecked", "rawtypes"})
        Comparator<E> byField = Comparator.comparing(
                object -> (Comparable) value(object, field), Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.ASCENDING ? byField : byField.reversed();
        return this;
    }

    public RealmResults<E> findAll() {
        if (groups.size() != 1) {
            throw new IllegalStateException("Unbalanced beginGroup and endGroup");
        }
        List<E> matches = new ArrayList<>();
        for (E object : objects) {
            if (holds(groups.peek(), object)) {
                matches.add(object);
            }
        }
        if (order != null) {
            matches.sort(order);
        }
        // The results are a copy taken at this call, unlike Realm, whose RealmResults update live
        // as the stored objects change.
        return new RealmResults<>(matches);
    }

    public E findFirst() {
        List<E> matches = findAll();
        return matches.isEmpty() ? null : matches.get(0);
    }

    public long count() {
        return findAll().size();
    }

    private RealmQuery<E> matches(String field, String regex, Case casing) {
        int flags = Pattern.DOTALL | (casing == Case.INSENSITIVE ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
        Pattern pattern = Pattern.compile(regex, flags);
        return add(object -> {
            Object value = value(object, field);
            return value instanceof String && pattern.matcher((String) value).matches();
        });
    }

    private static boolean holds(List<List<Predicate<Object>>> group, Object object) {
        return group.stream().anyMatch(all -> all.stream().allMatch(condition -> condition.test(object)));
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> alternatives = groups.peek();
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    static Object value(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("No field '" + fieldName + "' in " + object.getClass().getName(), e);
        }
    }
}
