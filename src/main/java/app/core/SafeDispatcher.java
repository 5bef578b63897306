package app.core;

public final class SafeDispatcher extends CoroutineDispatcherBase {
   public static final SafeDispatcher INSTANCE = new SafeDispatcher();
   public static final AdSettings2 delegate = ConfigHolder.defaultDispatcher;

   @Override
   public final void dispatch(DispatchContext context, Runnable block) {
      ArgChecks.checkParameter("context", context);
      ArgChecks.checkParameter("block", block);
      delegate.dispatch(context, block);
   }

   @Override
   public final boolean isDispatchNeeded(DispatchContext context) {
      ArgChecks.checkParameter("context", context);
      return false ^ true;
   }
}
