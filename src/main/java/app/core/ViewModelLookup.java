package app.core;

/**
 * Finds the view models of a screen, making each once under the default key of its class.
 */
public final class ViewModelLookup {
    public final AppController provider;

    public ViewModelLookup(HostActivity activity) {
        this.provider = new AppController(activity.getModelStore(), activity.getModelFactory(), activity.getModelExtras());
    }

    public Object get(Class modelClass) {
        String name = modelClass.getCanonicalName();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return this.provider.get(Resolvers.forClass(modelClass), "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
    }
}
