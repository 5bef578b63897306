package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A result that is computed in the background; listeners run on their executor once it is done.
 */
public interface FutureValue extends Future {

    void addListener(Runnable listener, Executor executor);
}
