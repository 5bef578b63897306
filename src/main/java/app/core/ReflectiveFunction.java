/*
 * A callable reference with a fixed arity that serves as its own delegate. equals compares name,
 * signature, arity, kind, bound target and resolver, while hashing uses the resolver, name and
 * signature. toString caches the delegate, and because that delegate is this object, it prints
 * text saying Kotlin reflection is not available.
 */
package app.core;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.FunctionBase;

public abstract class ReflectiveFunction extends Binding implements FunctionBase, Resolvable, FunctionType {

    public final int arity;
    public final int kind;

    @Override
    public final Resolvable createDelegate() {
        // Calling getClass on the factory throws NullPointerException if the factory is null,
        // before this is returned.
        Resolvers.factory.getClass();
        return this;
    }

    public ReflectiveFunction(int arity, Class owner, String name, String signature, int flags) {
        // Defaults to no bound receiver and zero extra flags.
        this(arity, CallableReference.NO_RECEIVER, owner, name, signature, flags, 0);
    }

    public ReflectiveFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags) {
        // Only bit 0 of flags reaches the superclass, as a boolean, and kind is always 0.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.arity = arity;
        this.kind = 0;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof ReflectiveFunction) {
            ReflectiveFunction that = (ReflectiveFunction) other;

            // Bound targets are compared with ArgChecks.areEqual, and the resolvers are compared
            // with equals on createResolver results.
            return this.name.equals(that.name) && this.signature.equals(that.signature) && this.kind == that.kind && this.arity == that.arity && ArgChecks.areEqual(this.target, that.target) && this.createResolver().equals(that.createResolver());
        } else {
            Resolvable delegate;

            if (other instanceof ReflectiveFunction) {
                delegate = this.delegate;

                if (delegate == null) {

                    delegate = this.createDelegate();
                    this.delegate = delegate;
                }
                return other.equals(delegate);
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Uses only the resolver, the name and the signature, which equals also compares, so equal
        // objects hash alike.
        return (this.createResolver().hashCode() * 31 + this.name.hashCode()) * 31 + this.signature.hashCode();
    }

    @Override
    public final String toString() {
        Resolvable delegate = this.delegate;

        if (delegate == null) {
            delegate = this.createDelegate();
            this.delegate = delegate;
        }
        if (delegate != this) {
            return delegate.toString();
        } else {
            String name = this.name;

            // The name <init> marks a constructor, so this text leaves out the function name.
            if ("<init>".equals(name)) {
                return "constructor (Kotlin reflection is not available)";
            } else {
                return Geometry.concat("function ", name, " (Kotlin reflection is not available)");
            }
        }
    }
}
