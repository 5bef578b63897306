package app.core;

public class RejectionForwardingExecutor {
}
