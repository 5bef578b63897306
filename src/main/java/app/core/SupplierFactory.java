/*
 * Produces a new object on each get call, chosen by kind. Kinds 0 to 2 wrap the instance held by
 * an InstanceProvider source in a TypedWrapper, MapSpec or TaggedWrapper with a fixed number. Any
 * other kind builds a ComponentPair from a ProviderGraph's provider and parent.
 */
package app.core;

public final class SupplierFactory implements Supplier {
    public final int kind;
    public final Object source;

    public SupplierFactory(int i, Object source) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new TypedWrapper(23, (InstanceProvider) ((InstanceProvider) this.source).instance);
            case 1:
                return new MapSpec(21, (InstanceProvider) ((InstanceProvider) this.source).instance);
            case 2:
                return new TaggedWrapper(20, (InstanceProvider) ((InstanceProvider) this.source).instance);
            default:
                // source must be a ProviderGraph here; otherwise the cast throws
                // ClassCastException.
                ProviderGraph graph = (ProviderGraph) this.source;
                InstanceProvider provider = (InstanceProvider) graph.provider;
                ProviderGraph parent = (ProviderGraph) graph.parent;
                ComponentPair pair = new ComponentPair(0);
                pair.first = provider;
                pair.second = parent;
                return pair;
        }
    }
}
