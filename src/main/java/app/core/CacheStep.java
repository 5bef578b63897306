package app.core;

import java.util.function.Function;

/**
 * A step of a cached ad request: kind 1 takes the cache key found, kind 0 goes on without cache
 * after a failed lookup. Either way the task's result is cached.
 */
public final class CacheStep implements Function {
    public final AdRequestTask task;
    public final int kind;

    public CacheStep(AdRequestTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        CachedResult result = new CachedResult(this.kind == 1 ? input : null, this.task.buildRequest());
        this.task.cachedResult = result;
        return result;
    }
}
