package app.core;

/** The parameters a service is made with. */
public final class ParamSet {
    public final Object config;
    public final Object first;
    public final Object second;
    public final boolean enabled;
    public final ServiceHolder owner;

    public ParamSet(Object config, Object first, Object second, boolean enabled, ServiceHolder owner) {
        this.config = config;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.owner = owner;
    }
}
