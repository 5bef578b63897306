package app.core;

/** A builder whose calls can be chained. */
public interface BaseBuilder {
}
