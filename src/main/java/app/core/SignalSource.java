package app.core;

public interface SignalSource {
    SignalFuture getSignal();

    int getSignalType();
}
