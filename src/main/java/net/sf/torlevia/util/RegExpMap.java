/*
 * Maps regular-expression patterns, tested with Utils.isSahiRegexMatch, to values, and looks a key
 * up by trying each pattern in insertion order. When several patterns match, the earliest one
 * added wins. Entries can be read repeatedly, or taken once by removing them on lookup.
 */
package net.sf.torlevia.util;

import java.util.ArrayList;
import java.util.List;

public class RegExpMap<V> {
    private class Entry {
        private final String regex;
        private V value;

        public Entry(String regex, V value) {
            this.regex = regex;
            this.value = value;
        }

        @Override
        public String toString() {
            return "key:" + regex + "; value=" + value + ";";
        }
    }

    List<Entry> entries = new ArrayList<Entry>();

    /**
     * A pattern equal as text to an existing one replaces that entry's value in place and keeps
     * its position; a null pattern is ignored.
     */
    public void put(String regex, V value) {
        if (regex == null) return;
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            if (entry.regex.equals(regex)) {
                entry.value = value;
                return;
            }
        }
        Entry entry = new Entry(regex, value);
        entries.add(entry);
    }

    public boolean isMatch(String key) {
        if (key == null) return false;
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            if (isMatch(entry, key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passing false for shouldNotRemove removes the matched entry, making the lookup one-shot. A
     * null key, no match, and a stored null value all give null.
     */
    public V get(String key, boolean shouldNotRemove) {
        if (key == null) return null;
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            if (isMatch(entry, key)) {
                V value = entry.value;
                if (!shouldNotRemove) entries.remove(i);
                return value;
            }
        }
        return null;
    }

    public V get(String key) {
        return get(key, true);
    }

    private boolean isMatch(Entry entry, String key) {
        return Utils.isSahiRegexMatch(key, entry.regex);
    }

    public void clear() {
        entries = new ArrayList<Entry>();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            sb.append(entry.toString() + "\n");
        }
        return sb.toString();
    }

    /**
     * Returns the values in insertion order in a new list.
     */
    public List<V> values() {
        List<V> values = new ArrayList<V>();
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            values.add(entry.value);
        }
        return values;
    }

}
