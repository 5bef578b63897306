/*
 * Adds one fixed integer index to MediaUtil.
 */
package app.core;

public final class IndexedItem extends MediaUtil {

    public final int index;

    public IndexedItem(int index) {
        super();
        this.index = index;
    }
}
