/*
 * Provider that casts the wrapped OptionalValue's current value to Parent and passes it through
 * CommonUtils.checkProvidesNotNull before returning it. A value of another type throws
 * ClassCastException.
 */
package app.core;

import smp.CommonUtils;

public final class ValueSupplier2 implements TypedProvider {
   public final OptionalValue provider;

   public ValueSupplier2(OptionalValue provider) {
      this.provider = provider;
   }

   @Override
   public final Object get() {
      Parent value = (Parent)this.provider.value;
      CommonUtils.checkProvidesNotNull(value);
      return value;
   }
}
