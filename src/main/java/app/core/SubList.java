/*
 * A view of a range of another immutable list that shares its backing array and shifts each index
 * by a fixed offset without copying elements.
 */
package app.core;

public final class SubList extends ImmutableList {
    public final transient int offset;
    public final ImmutableList base;
    public final transient int size;

    public SubList(ImmutableList immutableList, int offset, int size) {
        super(0);
        this.base = immutableList;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final Object[] getArray() {
        return this.base.getArray();
    }

    @Override
    public final int getStartOffset() {
        // Offsets stack on the base's own start, so offset 2 on a base starting at 3 begins at
        // array index 5 and ends size places later.
        return this.base.getStartOffset() + this.offset;
    }

    @Override
    public final int getEndOffset() {
        return this.base.getStartOffset() + this.offset + this.size;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against this view's size, not the base's, before it is shifted.
        AppUtils.checkElementIndex(index, this.size);
        return this.base.get(index + this.offset);
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        AppUtils.checkRangeIndexes(fromIndex, toIndex, this.size);
        int offset = this.offset;
        // Both bounds are shifted and the range is taken from the base directly rather than
        // wrapping this view again.
        return this.base.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
