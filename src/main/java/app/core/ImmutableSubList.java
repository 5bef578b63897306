/*
 * Read-only window of length elements that starts at offset inside a parent FixedList. Each index
 * is checked against length, then shifted by offset into the parent, and the view shares the
 * parent's backing array.
 */
package app.core;

public final class ImmutableSubList extends FixedList
{
	public final transient int offset;
	public final transient int length;

	public final FixedList parent;

	public ImmutableSubList(FixedList parent, int offset, int length)
	{
		super(1);
		this.parent = parent;
		this.offset = offset;
		this.length = length;
	}

	@Override public int size()
	{
		return this.length;
	}

	@Override public FixedList subList(int fromIndex, int toIndex)
	{
		AstroUtils.checkRangeBounds(fromIndex, toIndex, this.length);

		// Bounds are shifted into parent coordinates; with offset 2, subList(1, 3) becomes
		// parent.subList(3, 5).
		return this.parent.subList(fromIndex + this.offset, toIndex + this.offset);
	}

	@Override public Object get(int i)
	{
		AstroUtils.checkElementIndex(i, this.length);

		return this.parent.get(i + offset);
	}

	@Override public Object[] internalArray()
	{
		return this.parent.internalArray();
	}

	@Override public int getLeadingOffset()
	{
		return this.parent.getLeadingOffset() + this.offset;
	}

	@Override public int getTrailingOffset()
	{
		return this.parent.getLeadingOffset() + this.offset + this.length;
	}
}
