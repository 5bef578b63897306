package app.core;

/**
 * Where events go: the backend's name and their priority.
 */
public final class TransportContextInfo {
    public final String backendName;
    public final Priority priority;

    public TransportContextInfo(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
