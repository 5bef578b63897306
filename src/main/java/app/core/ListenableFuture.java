package app.core;

public interface ListenableFuture {
}
