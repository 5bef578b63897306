package app.core;

import android.app.Application;

import at.mivania.android.planets.PlanetsApp;

import java.lang.reflect.Constructor;

/**
 * Makes the view models of a screen: a model class is built with its constructor that takes the
 * application, or else with its no-argument constructor.
 */
public abstract class ViewFactory {

    /** For an HtmlDialogLoader: the provider of the host screen and the maker of the script engine. */
    public Object hostProvider;
    public Object engineProvider;

    public Object create(Class modelClass) {
        try {
            for (Constructor constructor : modelClass.getConstructors()) {
                Class[] types = constructor.getParameterTypes();
                if (types.length == 1 && types[0].isAssignableFrom(PlanetsApp.class)) {
                    return constructor.newInstance((Application) PlanetsApp.getInstance());
                }
            }
            return modelClass.getConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
