package app.core;

public interface AdShownListener {
}
