/*
 * Builds an ad view component from dependencies held since construction plus per-call inputs, then
 * prepares and renders it. create first writes the clock, the bundle and a new ServiceBundle into
 * the shared ComponentState. That same object is then wrapped in the RequestParams2 given to the
 * builder, so the writes must come before the build. A flag read through zzbd.zzc() decides
 * whether the size spec is also stored in that state. Three held dependencies go through
 * CommonUtils.checkBuilderRequirement, the others are wrapped in small factory objects, and the
 * built component runs prepare and then render.
 */
package app.core;

import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.ads.internal.client.zzbd;

import smp.CommonUtils;

public final class AdViewFactory extends AdViewBase {
    public final Parent coreModule;
    /**
     * State object shared with the built component; every create call overwrites its fields,
     * replacing the values left by the previous call.
     */
    public final ComponentState eventHandler;
    public final HostCallbacks viewBinder;
    public final Config adsManager;
    public final BooleanStateFlow mapPlugin;
    public final AdOptions adOptions;
    public final ViewGroup container;
    public final ContentTracker config;
    public final AdListener listener;
    public final SizeSpec sizeSpec;

    public AdViewFactory(final Parent coreMod, final ComponentState eventHandler,
                         final HostCallbacks viewBinder, final Config adsManager,
                         final BooleanStateFlow mapPlugin, final AdOptions adOptions,
                         final ViewGroup container, final ContentTracker config,
                         final AdListener listener, final SizeSpec sizeSpec) {

        coreModule = coreMod;
        this.eventHandler = eventHandler;
        this.viewBinder = viewBinder;
        this.adsManager = adsManager;
        this.mapPlugin = mapPlugin;
        this.adOptions = adOptions;
        this.container = container;
        this.config = config;
        this.listener = listener;
        this.sizeSpec = sizeSpec;
    }

    @Override
    public final AdViewResult create(final Clock clock, final Bundle bundle,
                                     final LoaderFactory loaderFactory, final EventSink eventSink) {

        // These writes happen before RequestParams2 is created around the same object below, so
        // the component is built against this call's clock, bundle and services.
        eventHandler.config = clock;
        eventHandler.savedState = bundle;
        eventHandler.lifecycle = new ServiceBundle(eventSink, loaderFactory, listener, 18);

        // When the v4 flag is off, registry is left untouched and keeps whatever an earlier call
        // stored there.
        if (((Boolean) zzbd.zzc().getFlag(Flags.v4)).booleanValue()) {

            eventHandler.registry = sizeSpec;
        }

        Parent node = coreModule.node;
        RequestParams2 requestParams = new RequestParams2(eventHandler);
        KeplerFactory config = new KeplerFactory(24, adOptions, this.config);
        ContainerWrapper container = new ContainerWrapper(16, this.container);

        Config adsManager = this.adsManager;
        // The Config, HostCallbacks and BooleanStateFlow dependencies each pass through
        // checkBuilderRequirement before being handed to the ComponentBuilder.
        CommonUtils.checkBuilderRequirement(adsManager, Config.class);

        HostCallbacks listener = this.viewBinder;
        CommonUtils.checkBuilderRequirement(listener, HostCallbacks.class);

        Factory options = new Factory(19);

        BooleanStateFlow plugin = this.mapPlugin;
        CommonUtils.checkBuilderRequirement(plugin, BooleanStateFlow.class);

        ComponentBuilder builder = new ComponentBuilder(node, container, plugin,
                new ConfigValue((byte) 0, 21),
                adsManager, requestParams, options, listener,
                config, null, null);

        // prepare produces the result that render consumes, so the two calls must stay in this
        // order on the same component.
        AdViewComponent component = (AdViewComponent) builder.builder.build();
        AdViewResult result2 = component.prepare();
        return component.render(result2);
    }
}
