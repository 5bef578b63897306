package app.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface SignalSource {
    ListenableFuture getSignal();

    int getSignalType();
}
