package app.core;

import java.util.HashMap;

/** Named constants of the bodies of a group, one row per body (by ordinal). */
public final class ConstantTable {
    public final int rows;
    public final HashMap<String, Object[]> columns = new HashMap<>();

    public ConstantTable(int rows) {
        this.rows = rows;
    }

    /** Sets the column key for the first values.length rows; later rows stay unset. */
    public final void put(String key, double... values) {
        Object[] column = new Object[this.rows];
        for (int i = 0; i < values.length && i < this.rows; i++) {
            column[i] = Double.valueOf(values[i]);
        }
        this.columns.put(key, column);
    }

    public final void putObjects(String key, Object... values) {
        Object[] column = new Object[this.rows];
        System.arraycopy(values, 0, column, 0, Math.min(values.length, this.rows));
        this.columns.put(key, column);
    }

    public final Object get(int row, String key) {
        Object[] column = this.columns.get(key);
        return column == null || row < 0 || row >= column.length ? null : column[row];
    }

    public final Number getNumber(int row, String key) {
        Object value = get(row, key);
        return value instanceof Number ? (Number) value : null;
    }
}
