package app.core;

/**
 * Something that is switched active or inactive.
 */
public interface ToggleHost {

    void setActive(boolean active);
}
