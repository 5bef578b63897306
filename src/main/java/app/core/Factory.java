package app.core;

import android.app.Application;

/** A factory bound to the application. */
public final class Factory {
    public final Application application;

    public Factory(Application application) {
        this.application = application;
    }
}
