package app.core;

/**
 * A step of a request pipeline and the future of its result. {@link #begin} starts a step for an
 * operation and its input, {@link #then} chains a function on its result, and {@link #build} gives
 * the future of the chained steps.
 */
public interface PipelineFuture extends ListenableFuture {
    PipelineFuture begin(CacheOp operation, Object input);

    PipelineFuture then(Object function);

    PipelineFuture build();
}
