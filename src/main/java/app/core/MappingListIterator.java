/*
 * Wraps a ListIterator and passes each element returned through the function of the source list.
 * It uses the KeyMapper function when mode is 0 and the ValueMapper function otherwise. Index
 * queries go straight to the wrapped iterator, and add and set throw, so the mapped view cannot be
 * written through.
 */
package app.core;

import java.util.AbstractList;
import java.util.ListIterator;

public final class MappingListIterator extends AbstractIteratorWrapper implements ListIterator
{
	public final int mode;
	public final AbstractList source;

	public MappingListIterator(AbstractList source, ListIterator iterator, int aMode)
	{
		super(iterator);
		mode = aMode;
		this.source = source;
	}

	@Override
	final public Object map(final Object aIter)
	{
		// A source of the other mapper type fails with ClassCastException.
		switch (mode)
		{
			case 0:
				return((KeyMapper)source).function.apply(aIter);

			default:
				return((ValueMapper)source).function.apply(aIter);
		}
	}

	@Override
	public final void add(Object mapping)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean hasPrevious()
	{
		return ((ListIterator) delegate).hasPrevious();
	}

	@Override
	public final int nextIndex()
	{
		return ((ListIterator) delegate).nextIndex();
	}

	@Override
	public final Object previous()
	{
		return map(((ListIterator) delegate).previous());
	}

	@Override
	public final int previousIndex()
	{
		return ((ListIterator) delegate).previousIndex();
	}

	@Override
	public final void set(Object o)
	{
		throw new UnsupportedOperationException();
	}
}
