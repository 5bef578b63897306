package app.core;

import android.content.Context;

/** A service made for one context, with its parameters. */
public final class ServiceWrapper implements ServiceHandle {
    public final Context context;
    public final ParamSet params;

    public ServiceWrapper(Context context, ParamSet params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }
}
