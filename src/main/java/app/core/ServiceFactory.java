/*
 * A provider whose get() builds one object, chosen by the integer kind fixed at construction. It
 * draws on a context supplier, an already-held parameter value, and a third source that yields an
 * executor or version info. Kinds 0 and 2 build a ConfigLoader, 1 and 3 a NativeAdHolder, 4 and
 * every kind without its own case a SignalLoader. Kind 6 returns its resolved inputs as an array.
 * Each get() call asks its suppliers again and constructs a new object.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.concurrent.Executor;
import smp.CommonUtils;

public final class ServiceFactory implements InfoSupplier {
    /**
     * Picks the branch in get(); any value other than 0-4 and 6, e.g. 5, lands in the default
     * SignalLoader branch.
     */
    public final int kind;

    public final SupplierProvider contextProvider;
    public final OptionalValue paramProvider;
    public final Supplier executorProvider;
    /**
     * Set only by the kind-6 constructor and left null by the other two, so kind 6 must come from
     * that constructor or get() fails on the null array.
     */
    public Object[] inputs;

    /**
     * Stores the same three sources as the next constructor, with the last two parameters in the
     * other order; no inputs array is made.
     */
    public ServiceFactory(SupplierProvider contextProvider, OptionalValue paramProvider, Supplier executorProvider, int i) {
        this.kind = i;
        this.contextProvider = contextProvider;
        this.paramProvider = paramProvider;
        this.executorProvider = executorProvider;
    }

    public ServiceFactory(SupplierProvider contextProvider, Supplier executorProvider, OptionalValue paramProvider, int i) {
        this.kind = i;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.paramProvider = paramProvider;
    }

    /**
     * Kind 6: the service of an ad unit, made from its unit id, client, context, executors and
     * configuration; get() hands them out in that order.
     */
    public ServiceFactory(OptionalValue adUnit, SupplierProvider client, OptionalValue context, SupplierProvider lazy,
                          SupplierProvider defaults, SdkConfig sdkConfig, SupplierProvider background, SupplierProvider ui) {
        this.kind = 6;
        this.contextProvider = null;
        this.paramProvider = adUnit;
        this.executorProvider = null;
        // Only inputs is read by get() for kind 6; adUnit is also kept in paramProvider.
        this.inputs = new Object[]{adUnit, client, context, lazy, defaults, sdkConfig, background, ui};
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) contextProvider.get();
                // The parameter is read from the OptionalValue's field as it stands at call time,
                // not through a supplier call.
                AppConfig appConfig = (AppConfig) paramProvider.value;
                Executor executor = (Executor) executorProvider.get();
                // Kinds 0 and 2 differ only in the parameter type (AppConfig or AdConfig) and the
                // trailing 1 or 2 passed to ConfigLoader.
                return new ConfigLoader(context, appConfig, executor, 1);
            }
            case 1: {
                Context context = (Context) contextProvider.get();
                // For kinds 1 and 3 the third source must be a VersionInfoSupplier or the cast
                // throws ClassCastException; its version info takes the place of the executor used
                // by other kinds.
                VersionInfoParcel versionInfo = ((VersionInfoSupplier) executorProvider).getVersionInfo();
                NativeAdConfig nativeConfig = (NativeAdConfig) paramProvider.value;

                // Kind 1 uses the shared ExecutorPools.defaultExecutor instead of any injected
                // executor.
                TaskExecutor metadataExecutor = ExecutorPools.defaultExecutor;
                CommonUtils.checkProvidesNotNull(metadataExecutor);

                return new NativeAdHolder(context, versionInfo, nativeConfig, metadataExecutor);
            }
            case 2: {
                Context context = (Context) contextProvider.get();
                AdConfig adConfig = (AdConfig) paramProvider.value;
                Executor executor = (Executor) executorProvider.get();
                return new ConfigLoader(context, adConfig, executor, 2);
            }
            case 3: {
                Context context = (Context) contextProvider.get();
                AdConfig adConfig = (AdConfig) paramProvider.value;
                VersionInfoParcel versionInfo = ((VersionInfoSupplier) executorProvider).getVersionInfo();
                return new NativeAdHolder(context, adConfig, versionInfo);
            }
            case 4: {
                Context context = (Context) contextProvider.get();
                Executor executor = (Executor) executorProvider.get();
                SignalConfig signalConfig = (SignalConfig) paramProvider.value;
                // Kind 4 and the default branch build the same SignalLoader and differ only in the
                // trailing 0 or 1.
                return new SignalLoader(context, executor, signalConfig, 0);
            }
            case 6: {
                // Each input is unwrapped by type: an OptionalValue gives its held value, a
                // SupplierProvider is asked via get(), and anything else is passed through
                // unchanged. The result keeps the constructor's order, so element 0 is adUnit's
                // value and element 7 the ui supplier's result.
                Object[] values = new Object[this.inputs.length];
                for (int i = 0; i < values.length; i++) {
                    Object input = this.inputs[i];
                    values[i] = input instanceof OptionalValue ? ((OptionalValue) input).value
                            : input instanceof SupplierProvider ? ((SupplierProvider) input).get() : input;
                }
                return values;
            }
            default: {
                Context context = (Context) contextProvider.get();
                Executor executor = (Executor) executorProvider.get();
                SignalConfig signalConfig = (SignalConfig) paramProvider.value;
                return new SignalLoader(context, executor, signalConfig, 1);
            }
        }
    }
}
