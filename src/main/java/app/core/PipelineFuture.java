package app.core;

public class PipelineFuture {
}
