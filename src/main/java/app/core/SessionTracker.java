package app.core;

public class SessionTracker {
}
