/*
 * A HashMap from String keys to arbitrary values, built as a copy of another map. Every
 * Object-keyed lookup and removal first rejects non-String keys, returning false, null or the
 * given default, then delegates to a String overload that calls the HashMap implementation.
 * entrySet is the one view that differs: it returns a new set in which each non-null element of a
 * List value becomes its own entry under that key. keySet, values and size still describe the
 * unflattened map.
 */
package ru.cynetro.igooods.filter2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FlatValueMap extends HashMap<String, Object> {

    public FlatValueMap(Map<String, ?> m) {
        // super must run first, so a null m fails inside the HashMap copy before this check runs.
        super(m);
        Intrinsics.checkNotNullParameter(m, "m");
    }

    public boolean containsKey(String key) {
        return super.containsKey(key);
    }

    @Override
    public final boolean containsKey(Object obj) {
        // A key that is not a String, such as an Integer, is reported absent without touching the
        // table.
        if (!(obj instanceof String)) {
            return false;
        }
        return containsKey((String) obj);
    }

    @Override
    public final Set<java.util.Map.Entry<String, Object>> entrySet() {
        // The result is a detached flattened set, so changes to it do not reach the map, and its
        // size can differ from size().
        return getEntries();
    }

    public Object get(String key) {
        return super.get(key);
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        return get((String) obj);
    }

    /**
     * The entries of this map, where each non-null element of a {@link List} value
     * becomes its own entry under that list's key.
     */
    public Set<Entry<String, Object>> getEntries() {
        // For {"a": [1, null, 1, 2], "b": 3} the result holds a=1, a=2 and b=3. The duplicate 1
        // collapses because SimpleEntry compares key and value, and the null is dropped.
        Set entries = super.entrySet();
        Intrinsics.checkNotNullExpressionValue(entries, "super.entries");
        // The entries are copied into a snapshot before being walked.
        Set<java.util.Map.Entry<String, Object>> flattenedMap = CollectionsKt.toSet(entries);
        Set<java.util.Map.Entry<String, Object>> result = new HashSet<>();
        // Entries in this map have key as a string and value as an Any? object type
        Iterator flattenedMapIterator = flattenedMap.iterator();

        while (flattenedMapIterator.hasNext()) {
            java.util.Map.Entry<String, Object> entry = (java.util.Map.Entry<String, Object>) flattenedMapIterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            // Only List values are expanded; a Set or array value stays as one entry. An empty
            // list contributes nothing, so its key vanishes from this view while containsKey still
            // finds it.
            if (value instanceof List) {
                Iterator itr = ((List) value).iterator();
                // Store each object instance into a distinct entry
                while (itr.hasNext()) {
                    Object itrNext = itr.next();
                    // Null list elements are skipped, whereas a null non-list value is kept below
                    // as (key, null).
                    if (itrNext != null) {
                        result.add(new AbstractMap.SimpleEntry(key, itrNext));
                    }
                }
            } else {
                result.add(new AbstractMap.SimpleEntry(key, value));
            }
        }

        return result;
    }

    public Set<String> getKeys() {
        return super.keySet();
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        // A non-String key returns the caller's default even when the map could hold an equal key.
        if (!(key instanceof String)) {
            return defaultValue;
        }
        // The cast selects the String overload below, which reads the HashMap directly.
        return getOrDefault((String) key, defaultValue);
    }

    public int getSize() {
        return super.size();
    }

    public Collection<Object> getValues() {
        return super.values();
    }

    @Override
    public final Set<String> keySet() {
        // Unlike entrySet, this is HashMap's own key view, with one key per mapping however many
        // list elements it holds.
        return getKeys();
    }

    public Object remove(String key) {
        return super.remove(key);
    }

    @Override
    public final Object remove(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        return remove((String) obj);
    }

    @Override
    public final int size() {
        // Counts mappings, not flattened entries: {"a": [1, 2]} has size 1 but two entries.
        return getSize();
    }

    @Override
    public final Collection<Object> values() {
        return getValues();
    }

    public Object getOrDefault(String key, Object defaultValue) {
        return super.getOrDefault(key, defaultValue);
    }

    @Override
    public final boolean remove(Object key, Object value) {
        if (!(key instanceof String)) {
            return false;
        }
        // A null value returns false without consulting the map, so a key mapped to null cannot be
        // removed through this two-argument form.
        if (value == null) {
            return false;
        }
        return remove((String) key, value);
    }

    public boolean remove(String key, Object value) {
        return super.remove(key, value);
    }
}
