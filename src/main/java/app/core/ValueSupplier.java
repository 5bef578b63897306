/*
 * Provider whose get returns the source's options field, read again on each call.
 */
package app.core;

public final class ValueSupplier implements TypedProvider {
   public final RequestParams2 source;

   public ValueSupplier(RequestParams2 source) {
      this.source = source;
   }

   @Override
   public final Object get() {
      return this.source.options;
   }
}
