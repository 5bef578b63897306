package app.core;

public interface AdOpenListener {
}
