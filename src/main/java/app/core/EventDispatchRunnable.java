/*
 * Runnable that resumes its SuspendOwner with -1 and the shared EmptyResult, then calls cleanup.
 * Both branches of the mode switch run the same steps, so mode does not change what happens.
 */
package app.core;

public final class EventDispatchRunnable implements Runnable {

   public final SuspendOwner target;
   public final int mode;


   public EventDispatchRunnable(SuspendOwner target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0: {
         EmptyResult result = EmptyResult.INSTANCE;
         SuspendOwner target = this.target;
         target.resume(-1, result);
         target.cleanup();
         return;
      }
      default: {
         EmptyResult result = EmptyResult.INSTANCE;
         SuspendOwner target = this.target;
         target.resume(-1, result);
         target.cleanup();
         return;
      }
      }
   }
}
