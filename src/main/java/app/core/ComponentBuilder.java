/*
 * Collects two optional modules and two required dependencies, then builds a Component when mode
 * is 0 or a ComponentFactory for any other mode. Both paths also pass the parent, a new
 * ConfigValue and a new Factory(19).
 */
package app.core;

import smp.CommonUtils;

public final class ComponentBuilder {

    public Scope2 moduleA;
    public Provider2 moduleB;
    public Config dependencyA;
    public RequestParams2 dependencyB;
    public final int mode;
    public final Parent parent;

    public ComponentBuilder(Parent parent, int mode) {
        this.mode = mode;
        this.parent = parent;
    }

    public Component buildSingleton() {
        // Both dependencies must be set before building, and each is checked by
        // checkBuilderRequirement. moduleA and moduleB are not checked and are passed on as they
        // are, null included.
        CommonUtils.checkBuilderRequirement(this.dependencyA, Config.class);
        CommonUtils.checkBuilderRequirement(this.dependencyB, RequestParams2.class);
        ConfigValue initializer = new ConfigValue((byte) 0, 21);
        return new Component(this.parent, initializer, this.dependencyA, this.dependencyB, new Factory(19), this.moduleA, this.moduleB);
    }

    public ComponentFactory buildFactory() {
        CommonUtils.checkBuilderRequirement(this.dependencyA, Config.class);
        CommonUtils.checkBuilderRequirement(this.dependencyB, RequestParams2.class);
        ConfigValue initializer = new ConfigValue((byte) 0, 21);
        return new ComponentFactory(this.parent, initializer, this.dependencyA, this.dependencyB, new Factory(19), this.moduleA, this.moduleB);
    }

    /**
     * mode is final, so a given builder always produces the same kind: 0 goes to buildSingleton,
     * while 1 or -1 goes to buildFactory.
     */
    public final Object build() {
        switch (this.mode) {
            case 0:
                return buildSingleton();
            default:
                return buildFactory();
        }
    }
}
