/*
 * Defers a TypedProvider's result until the first get, then keeps that result and drops the
 * supplier; of() returns providers that are already LazyValue or SupplierProvider unchanged.
 */
package app.core;

public final class LazyValue implements Provider3 {
  public static final Object UNSET = new Object();  // Marks a value that has not been computed yet.
  public volatile Object value;
  public volatile TypedProvider supplier;

  public static Provider3 of(TypedProvider p) {
    if (!((Object) p instanceof LazyValue) && !((Object) p instanceof SupplierProvider)) {
      LazyValue lazy = new LazyValue();
      lazy.value = UNSET;
      lazy.supplier = p;
      return lazy;
    }
    return p;
  }

  @Override
  public Object get() {
    Object result = value;
    // UNSET rather than null marks the empty state, so a null result is kept as well.
    if (result == UNSET) {
      TypedProvider local = supplier;
      // A null supplier while value still read as UNSET means another thread stored the result
      // before clearing the supplier, so reading value again returns it.
      if(local == null){
        return this.value;
      }else {
        result = local.get();
        value = result;
        supplier = null;
      }
    }
    return result;
  }
}
