package app.core;

import android.app.Application;

import java.lang.reflect.Constructor;

/**
 * Makes view models bound to the application: a class with a constructor taking the application
 * gets it, any other class is made with its no-argument constructor.
 */
public final class AppViewModelFactory implements FactoryProvider {
    public static AppViewModelFactory instance;

    public final Application application;

    public AppViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    public Object create(Class modelClass) {
        try {
            try {
                Constructor constructor = modelClass.getConstructor(Application.class);
                return constructor.newInstance(this.application);
            } catch (NoSuchMethodException e) {
                return modelClass.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
