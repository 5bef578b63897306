package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Connections to a service, by key, and the handler their results are posted on. */
public final class ApiManager {
    public final Handler handler;
    public final Map handlers = new ConcurrentHashMap();

    public ApiManager(Looper looper) {
        this.handler = new Handler(looper);
    }
}
