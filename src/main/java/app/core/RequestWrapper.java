/*
 * Passes a GeneratedMessageLite request unchanged to ContainerAdapter and adds nothing else.
 */
package app.core;

public final class RequestWrapper extends ContainerAdapter {
   public RequestWrapper(final GeneratedMessageLite request) {
      super(request);
   }
}
