/*
 * Immutable pair of a string tag and an int index.
 */
package app.core;

public final class TaggedIndex {

    public static final String FIELD_0;
    public static final String FIELD_1;
    public final String tag;
    public final int index;

    static {
        String info = Constants2.info;
        // Base 36 gives "0" and "1" here, because single digits print the same in any radix.
        FIELD_0 = Integer.toString(0, 36);
        FIELD_1 = Integer.toString(1, 36);
    }

    public TaggedIndex(String str, int i) {
        tag = str;
        index = i;
    }

}
