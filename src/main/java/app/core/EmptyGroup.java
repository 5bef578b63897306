/*
 * Shared singleton subclass of DefaultBase that declares no members of its own.
 */
package app.core;

public final class EmptyGroup extends DefaultBase
{
	public static final EmptyGroup INSTANCE = new EmptyGroup();
}
