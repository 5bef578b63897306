package app.core;

public interface AdCloseListener {
}
