package app.core;

import at.mivania.android.planets.PlanetsApp;

/**
 * Makes the view models of a dialog. By default a model is made like the application's factory
 * makes it: with its constructor taking the application, else with its no-argument constructor.
 */
public interface ModelFactory extends FactoryProvider {
    @Override
    default Object create(Class modelClass) {
        if (AppViewModelFactory.instance == null) {
            AppViewModelFactory.instance = new AppViewModelFactory(PlanetsApp.getInstance());
        }
        return AppViewModelFactory.instance.create(modelClass);
    }
}
