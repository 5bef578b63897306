package app.core;

/**
 * The node provider used from API 26 on.
 */
public class NodeProviderApi26 extends NodeProviderCompat {
    public NodeProviderApi26(TaggedHolder compat) {
        super(compat);
    }
}
