package app.core;

/**
 * The future of a step of a request pipeline.
 */
public interface PipelineFuture extends ListenableFuture {
}
