package app.core;

import android.content.Context;

/** A renderer made by another factory, bound to the context, name and version it was made for. */
public final class ConfiguredRenderer implements Renderer {
    public final Context context;
    public final Renderer delegate;
    public final String name;
    public final int version;
    public final RendererConfig config;
    public final RotationMatrix holder;

    public ConfiguredRenderer(Context context, Renderer delegate, String name, int version, RendererConfig config, RotationMatrix holder) {
        this.context = context;
        this.delegate = delegate;
        this.name = name;
        this.version = version;
        this.config = config;
        this.holder = holder;
    }
}
