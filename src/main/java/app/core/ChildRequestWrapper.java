/*
 * Passes the RequestSource straight to ContainerAdapter and adds no behaviour of its own.
 */
package app.core;

public final class ChildRequestWrapper extends ContainerAdapter {
   public ChildRequestWrapper(RequestSource source) {
      super(source);
   }
}
