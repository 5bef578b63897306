package app.core;

/**
 * Adds no members; the spec is only handed on to WrapperAdapter.
 */
public final class ConfigSubB extends WrapperAdapter {

    public ConfigSubB(WrapperSpec inner) {
        super(inner);
    }
}
