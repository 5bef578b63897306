package app.core;

public class ImmediateFutures {
}
