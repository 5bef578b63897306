package app.core;

/**
 * A switch of the ad code, looked up by name with the value used while none is set.
 */
public class Flag {

    public final String name;
    public final Object defaultValue;

    public Flag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() {
        return name;
    }
}
