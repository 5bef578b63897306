/*
 * Abstract serializable record of a binding: the target object, its type, name, signature and an
 * async flag, plus a delegate that subclasses supply through createDelegate.
 */
package app.core;

import java.io.Serializable;

public abstract class Binding implements Resolvable, Serializable {
  public final Object target;
  public final Class type;
  public final String name;
  public final String signature;
  public final boolean async;
  public transient Resolvable delegate;

  public abstract Resolvable createDelegate();

  public final Resolver2 createResolver() {
    // Async bindings get a new LocalResolver on every call; all others come from
    // Resolvers.resolverFor.
    return async ? new LocalResolver(type) : Resolvers.resolverFor(type);
  }

  public Binding(Object target, Class type, String name, String signature, boolean async) {
    this.target = target;
    this.type = type;
    this.name = name;
    this.signature = signature;
    this.async = async;
  }
}
