package app.core;

import android.content.Context;

/** The context, name and version a renderer is made for. */
public final class RendererConfig {
    public final Context context;
    public final String name;
    public final int version;

    public RendererConfig(Context context, String name, int version) {
        this.context = context;
        this.name = name;
        this.version = version;
    }
}
