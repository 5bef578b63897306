package app.core;

/** A component recreated after a restore through its no-argument constructor. */
public final class RestorableComponent {
    public RestorableComponent() {
    }
}
