package app.core;

/**
 * The parts of a screen its components register with; controller is the key its back handlers
 * are kept under (see AppController.registerHandler), the activity itself.
 */
public final class ComponentHolder {
    public final HostContext activity;
    public final Object controller;

    public ComponentHolder(HostContext activity) {
        this.activity = activity;
        this.controller = activity;
    }

    public final ComponentHolder getOwner() {
        return this;
    }
}
