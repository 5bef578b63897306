/*
 * Links a child handler to its owner: a failure goes to the owner's onChildFailed, whose result is
 * returned, and a cancellation, which is always allowed, tells the held future which owner was
 * cancelled.
 */
package app.core;

public final class FutureAdapter extends HandlerNode implements ParentLink {
   public final Parent2 future;

   public FutureAdapter(Parent2 future) {
      this.future = future;
   }

   @Override
   public final boolean setException(Throwable throwable) {
      return this.getOwner().onChildFailed(throwable);
   }

   @Override
   public final boolean isCancellable() {
      return true;
   }

   @Override
   public final void onCancelled(Throwable reason) {
      this.future.onParentCancelled(this.getOwner());
   }
}
