/*
 * Fetches the DataMessage default instance once, when the class is initialised, and checks that it
 * is not null.
 */
package app.core;

public final class DefaultInstances {
   public static final DataMessage defaultInstance;

   static {
      DataMessage instance = DataMessage.getDefaultInstance();
      ArgChecks.checkNotNull("getDefaultInstance(...)", instance);
      defaultInstance = instance;
   }
}
