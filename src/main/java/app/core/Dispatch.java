package app.core;

/** Hands work on to where it is carried out, with the value it works on. */
public interface Dispatch {
    Object apply(Object value);
}
