/*
 * Adds no behaviour of its own; the constructor hands the source straight to ContainerAdapter.
 */
package app.core;

public final class DelegatingWrapper extends ContainerAdapter
{
	public DelegatingWrapper(MessageBase source)
	{
		super(source);
	}
}
