/*
 * Builds one shared ConfigMessage at class load, sets its value before build and keeps the result
 * as DEFAULT_CONFIG.
 */
package app.core;

public final class Defaults {
   public static final ConfigMessage DEFAULT_CONFIG;

   static {
      ConfigMessageBuilder builder = ConfigMessage.newBuilder();
      builder.copyOnWrite();
      ((ConfigMessage) builder.instance).setValue("");
      DEFAULT_CONFIG = (ConfigMessage) builder.build();
   }
}
