package app.core;

/**
 * The state of a job that has no completion handlers yet, either new or already active.
 */
public final class EmptyState {
    public final boolean isActive;

    public EmptyState(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public String toString() {
        return "Empty{" + (this.isActive ? "Active" : "New") + "}";
    }
}
