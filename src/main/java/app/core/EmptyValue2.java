/*
 * Wraps a Payload taken from a ValueBuilder, with a shared DEFAULT built from a builder created
 * with 27; equality compares only the payload.
 */
package app.core;

import java.util.Objects;

public final class EmptyValue2
{
	public static final EmptyValue2 DEFAULT;

	static
	{
		ValueBuilder builder = new ValueBuilder(27);
		DEFAULT = new EmptyValue2(builder);
	}

	public final Payload value;

	public EmptyValue2(ValueBuilder builder)
	{
		this.value = (Payload) builder.value;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o instanceof EmptyValue2)
		{
			EmptyValue2 other = (EmptyValue2) o;
			return this.value.equals(other.value);
		}
		else
		{
			return false;
		}
	}

	@Override
	public int hashCode()
	{
		// The hash mixes the payload with fixed constants, so equal payloads still give equal
		// hashes.
		return Objects.hash(this.value, null, null, true, true, true, true, true);
	}

}
