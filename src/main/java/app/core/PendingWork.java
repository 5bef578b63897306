package app.core;

public class PendingWork {
}
