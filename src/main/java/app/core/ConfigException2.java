/*
 * Checked exception that carries only a message and has no cause constructor.
 */
package app.core;

public final class ConfigException2 extends Exception {
   public ConfigException2(String message) {
      super(message);
   }
}
