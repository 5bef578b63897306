package app.core;

import android.content.Context;

import java.util.List;

/**
 * A value, a table of values per body, a preferences file, or the colours and stops of a
 * gradient; a BooleanStateFlow with the names its callers use for these.
 */
public class PersistentValue extends BooleanStateFlow {

    public Object colors;
    public Object positions;

    public PersistentValue(Context context, String name) {
        super(context, name);
    }

    public PersistentValue(Object initial) {
        super(initial);
    }

    public PersistentValue(int kind) {
        super(kind);
    }

    /** Gradient colours with their stops; the lists must be of the same length. */
    public PersistentValue(List<Integer> colorList, List<Float> offsetList) {
        super((Object) null);
        final int n = colorList.size();
        final int[] c = new int[n];
        final float[] p = new float[n];
        for (int i = 0; i < n; i++) {
            c[i] = colorList.get(i);
            p[i] = offsetList.get(i);
        }
        this.colors = c;
        this.positions = p;
    }

    /** A gradient from start to end colour. */
    public PersistentValue(int startColor, int endColor) {
        super((Object) null);
        this.colors = new int[] { startColor, endColor };
        this.positions = new float[] { 0f, 1f };
    }

    /** A gradient from start over center to end colour. */
    public PersistentValue(int startColor, int centerColor, int endColor) {
        super((Object) null);
        this.colors = new int[] { startColor, centerColor, endColor };
        this.positions = new float[] { 0f, 0.5f, 1f };
    }

    public Object getValue() {
        return value;
    }

    public Object getFlag() {
        return flag;
    }

    public void setValues(String key, double... values) {
        addValues(key, values);
    }

    public Object getValue(int ordinal, String key) {
        return get(ordinal, key);
    }

    public void putNumber(String key, double value) {
        addValues(key, value);
    }

    public void putKey(String symbol) {
        setSymbol(symbol);
    }

    public void setSymbol(String symbol) {
        addNames("symbol", symbol);
    }
}
