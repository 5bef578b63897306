package app.core;

/** A factory whose instances are made from other providers. */
public interface InfoSupplier extends TypedProvider {
}
