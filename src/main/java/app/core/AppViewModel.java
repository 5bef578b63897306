/*
 * Fetches the activity-scoped AppViewModel through a provider built from the activity's model
 * store, factory and creation extras. It tries up to three times: twice with the activity's own
 * factory, then once with a shared factory bound to the application. An instance passed in is
 * returned untouched.
 */
package app.core;

import at.mivania.android.planets.PlanetsApp;

public class AppViewModel extends SerialTaskRunner {

    /**
     * Returns m as given when it is non-null. Otherwise it returns the instance stored under the
     * default key, creating it on first use, or throws a RuntimeException when all three attempts
     * fail.
     */
    public static AppViewModel getOrCreate(final EclipseBaseActivity c, AppViewModel m) {
        if (m == null) {
            try {
                final ModelStore store = c.getModelStore();
                final FactoryProvider factory = c.getModelFactory();
                final CreationExtras extras = c.getModelExtras();
                ArgChecks.checkNotNull("factory", factory);
                final AppController provider = new AppController(store, factory, extras);
                // The key's qualified name must be non-null. Local and anonymous classes have
                // none, and that case is rejected just below.
                final ModelKey modelClass = Resolvers.forClass(AppViewModel.class);
                final String name = modelClass.getQualifiedName();
                if (name == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                // The key "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the class name
                // matches the default key of androidx ViewModelProvider, so every caller reaches
                // the same stored instance.
                m = (AppViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
            }
            catch (final Exception ex) {
                // The second attempt repeats the first step for step, so any failure that does not
                // depend on timing fails the same way here.
                try {
                    final ModelStore store = c.getModelStore();
                    final FactoryProvider factory = c.getModelFactory();
                    final CreationExtras extras = c.getModelExtras();
                    ArgChecks.checkNotNull("factory", factory);
                    final AppController provider = new AppController(store, factory, extras);
                    final ModelKey modelClass = Resolvers.forClass(AppViewModel.class);
                    final String name = modelClass.getQualifiedName();
                    if (name == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    m = (AppViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
                }
                catch (final Exception ex2) {
                    // The last attempt swaps in an AppViewModelFactory bound to PlanetsApp while
                    // keeping the activity's store and extras, so the instance is still scoped to
                    // the activity.
                    try {
                        // fall back to a factory bound to the application
                        final PlanetsApp app = PlanetsApp.getInstance();
                        ArgChecks.checkNotNull("application", app);
                        // The application factory is created lazily, once, and then reused from
                        // the static field on later calls.
                        if (AppViewModelFactory.instance == null) {
                            AppViewModelFactory.instance = new AppViewModelFactory(app);
                        }
                        final AppViewModelFactory factory = AppViewModelFactory.instance;
                        ArgChecks.requireNotNull(factory);
                        final ModelStore store = c.getModelStore();
                        final CreationExtras extras = c.getModelExtras();
                        final AppController provider = new AppController(store, factory, extras);
                        final ModelKey modelClass = Resolvers.forClass(AppViewModel.class);
                        final String name = modelClass.getQualifiedName();
                        if (name == null) {
                            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                        }
                        m = (AppViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
                    }
                    catch (final Exception ex3) {
                        // Only the third failure leaves this method, wrapped in a
                        // RuntimeException. The causes of the first two attempts are dropped.
                        throw new RuntimeException(ex3);
                    }
                }
            }
        }

        return m;
    }

}
