/*
 * Singleton coroutine dispatcher that checks its arguments and forwards each block to the
 * dispatcher held in ConfigHolder.settings.
 */
package app.core;

public final class SafeDispatcher extends CoroutineDispatcherBase {
   public static final SafeDispatcher INSTANCE = new SafeDispatcher();
   public static final AdSettings2 delegate = ConfigHolder.settings;

   @Override
   public final void dispatch(CoroutineContext context, Runnable block) {
      ArgChecks.checkParameter("context", context);
      ArgChecks.checkParameter("block", block);
      delegate.dispatch(context, block);
   }

   @Override
   public final boolean isDispatchNeeded(CoroutineContext context) {
      ArgChecks.checkParameter("context", context);
      // false ^ true is true, so dispatch is requested every time.
      return false ^ true;
   }
}
