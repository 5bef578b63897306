/*
 * Holds one possibly null object returned by get(), with a shared EMPTY instance standing for
 * null. of rejects null with NullPointerException, ofNullable maps null to EMPTY, and the public
 * constructor accepts either.
 */
package app.core;

public final class OptionalValue
    implements TypedProvider, InstanceSource
{
  public static final OptionalValue EMPTY = new OptionalValue(null);
  public final Object value;
  
  public OptionalValue(Object t)
  {
    this.value = t;
  }
  
  public static OptionalValue of(Object t)
  {
    if (t == null) {
      throw new NullPointerException("instance cannot be null");
    }
    return new OptionalValue(t);
  }
  
  public static OptionalValue ofNullable(Object t)
  {
    if (t == null) {
      return EMPTY;
    }
    return new OptionalValue(t);
  }
  
  @Override
  public final Object get()
  {
    return this.value;
  }
}
