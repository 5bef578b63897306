package app.core;

public interface AdLoadedListener {
}
