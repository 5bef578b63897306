/*
 * Supplies one of three values chosen by kind: kind 0 reports whether coordinates exist and the
 * registered feature is present, not disabled, ready and has its flag set; kind 1 reports whether
 * coordinates exist and the active counter is above zero; any other kind returns the counter
 * itself.
 */
package app.core;

public final class FlagSupplier implements StateSource {
   public final int kind;

   public FlagSupplier(int kind) {
      this.kind = kind;
   }

   public final Object get() {
      switch(this.kind) {
      case 0: {
         FeatureState state;
         boolean enabled;
         // Short-circuit order matters: the registry instance is null-checked before any of its
         // methods are called.
         if(Coordinates.current() != null && (state = FeatureRegistry.instance) != null && !state.isDisabled() && state.isReady() && (Boolean)((BooleanStateFlow)FeatureRegistry.instance.enabledFlag).get()) {
            enabled = true;
         } else {
            enabled = false;
         }

         return enabled;
      }
      case 1:
         return Coordinates.current() != null && ((Integer)Counters.activeCount.get()).intValue() > 0;
      default: {
         Integer count = (Integer)Counters.activeCount.get();
         count.intValue();
         return count;
      }
      }
   }
}
