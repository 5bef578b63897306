package app.core;

/**
 * Exposes a single value of unspecified type through getValue.
 */
public interface ValueHolder2
{
	Object getValue();
}
