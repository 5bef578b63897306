/*
 * BaseSource variant whose isEnabled always returns true, whatever the config.
 */
package app.core;

public final class AlwaysTruePolicy extends BaseSource {
   @Override
   public final boolean isEnabled() {
      return true;
   }

   public AlwaysTruePolicy(PolicyHost host, PolicyConfig config) {
      super(host, config);
   }
}
