package app.core;

import java.util.HashMap;

/**
 * Physical data of named bodies: one row of values per key, each value at the position of its
 * body's name; null where unknown.
 */
public final class PlanetProperties {
    public final String[] names;
    public final HashMap<String, Integer> indexByKey = new HashMap<>();
    public final HashMap<String, Object[]> columns = new HashMap<>();

    public PlanetProperties(String... names) {
        this.names = names;
        for (int i = 0; i < names.length; i++) {
            this.indexByKey.put(names[i], Integer.valueOf(i));
        }
    }

    public final void putValues(String key, Number... values) {
        this.columns.put(key, values);
    }

    public final void putSymbols(String... symbols) {
        this.columns.put("symbol", symbols);
    }

    public final Object valueAt(int index, String key) {
        Object[] column = this.columns.get(key);
        return column == null || index >= column.length ? null : column[index];
    }

    public final Number numberAt(int index, String key) {
        Object value = valueAt(index, key);
        return value instanceof Number ? (Number) value : null;
    }
}
