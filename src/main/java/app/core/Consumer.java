package app.core;

/** Takes values published by an observable holder. */
public interface Consumer {

    void accept(Object value);
}
