/*
 * Builds one of sixteen kinds of object in get(), chosen by the kind field fixed at construction.
 * Most kinds build a signal from the secondary module or holder and wrap it in a
 * TimeoutFutureSupplier. That wrapper takes the ScheduledExecutorService supplied by primary and a
 * timeout read from that kind's flag. Kind 5 instead returns a fixed set that holds the signal
 * only when a flag and a context check allow it. Kind 14 returns a TaskFactory, and any other kind
 * returns ConfiguredSignals. The casts in get() assume that primary and secondary match the kind.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import smp.CommonUtils;

public final class ProviderFactory implements TypedProvider {
    public final int kind;
    public final Provider3 primary;
    public final Provider3 secondary;

    /**
     * Fixes kind 14: supplier becomes primary, the source of the scheduled executor, and
     * setFactory becomes secondary, the source of the signal set.
     */
    public ProviderFactory(SupplierProvider supplier, SetFactory setFactory) {
        this.kind = 14;
        this.primary = supplier;
        this.secondary = setFactory;
    }

    @Override
    public final Object get() {
        // Each case casts secondary, and usually primary, to the types that kind expects. Pairing
        // a kind with the wrong objects fails here with ClassCastException.
        int i = this.kind;
        Provider3 firstSupplier = this.primary;
        Provider3 secondSupplier = this.secondary;
        switch (i) {
            case 0: {
                SignalSource source = ((SignalSourceFactory) secondSupplier).create();
                ScheduledExecutorService service = (ScheduledExecutorService) firstSupplier.get();
                FlagKey flag = Flags.FACTORY_SIGNAL_TIMEOUT;
                // The timeout comes from the flag via zzbd.zzc().a(flag) as an Integer and is
                // widened to long. Every TimeoutFutureSupplier case reads its own flag the same
                // way.
                long timeout = ((Integer) zzbd.zzc().a(flag)).intValue();
                return new TimeoutFutureSupplier(source, timeout, service);
            }
            case 1: {
                ContextModule module = (ContextModule) secondSupplier;
                BackgroundExecutor executor = ExecutorPools.defaultExecutor;
                // Cases that use the shared default executor check it for null before building a
                // signal.
                CommonUtils.checkProvidesNotNull(executor);
                Context context = ((ContextProvider) module.contextProvider).getContext();
                ContextSignal signal = new ContextSignal(executor, context, 0);
                ScheduledExecutorService service = (ScheduledExecutorService) firstSupplier.get();
                FlagKey flag = Flags.CONTEXT_SIGNAL_TIMEOUT;
                long timeout = ((Integer) zzbd.zzc().a(flag)).intValue();
                return new TimeoutFutureSupplier(signal, timeout, service);
            }
            case 2: {
                // The value is read directly from the module holder's instance field rather than
                // through a get() call.
                Provider2 value = (Provider2) ((ProviderModule) secondSupplier).holder.instance;
                ValueSignal signal = new ValueSignal(3, value);
                ScheduledExecutorService service = (ScheduledExecutorService) firstSupplier.get();
                FlagKey flag = Flags.PROVIDER_SIGNAL_TIMEOUT;
                long timeout = ((Integer) zzbd.zzc().a(flag)).intValue();
                return new TimeoutFutureSupplier(signal, timeout, service);
            }
            case 3: {
                SignalSource source = ((SignalSourceModule) secondSupplier).createFirst();
                ScheduledExecutorService service = (ScheduledExecutorService) firstSupplier.get();
                FlagKey flag = Flags.MODULE_FIRST_SIGNAL_TIMEOUT;
                long timeout = ((Integer) zzbd.zzc().a(flag)).intValue();
                return new TimeoutFutureSupplier(source, timeout, service);
            }
            case 4: {
                // This case uses the ContextSignal constructor that takes the context first and
                // the executor second.
                Context context = ((ContextProvider) ((ContextModule) secondSupplier).contextProvider).getContext();
                BackgroundExecutor executor = ExecutorPools.defaultExecutor;
                CommonUtils.checkProvidesNotNull(executor);
                ContextSignal signal = new ContextSignal(context, executor, 3);
                ScheduledExecutorService service = (ScheduledExecutorService) firstSupplier.get();
                FlagKey flag = Flags.CONTEXT_SIGNAL_ALT_TIMEOUT;
                long timeout = ((Integer) zzbd.zzc().a(flag)).intValue();
                return new TimeoutFutureSupplier(signal, timeout, service);
            }
            case 5: {
                ContextModule module = (ContextModule) secondSupplier;
                BackgroundExecutor executor = ExecutorPools.defaultExecutor;
                CommonUtils.checkProvidesNotNull(executor);
                Context context = ((ContextProvider) module.contextProvider).getContext();
                ContextSignal signal = new ContextSignal(executor, context, 4);
                // In this kind, primary supplies a Context rather than a scheduled executor, and
                // no timeout wrapper is used.
                Context context1 = ((ContextProvider) firstSupplier).getContext();
                FlagKey flag = Flags.CONTEXT_SIGNAL_ENABLED;
                FixedSet result;
                // The result holds the signal only when the flag is on and zzs.zzG accepts the
                // context; otherwise it is the shared empty set. The signal is built before this
                // check either way.
                if ((Boolean) zzbd.zzc().a(flag)) {
                    zzt.zzc();
                    if (zzs.zzG(context1)) {
                        int marker = FixedSet.CLASS_MARKER;
                        result = new SingletonFixedSet(signal);
                    } else {
                        int marker = FixedSet.CLASS_MARKER;
                        result = EmptyFixedSet.INSTANCE;
                    }
                } else {
                    int marker = FixedSet.CLASS_MARKER;
                    result = EmptyFixedSet.INSTANCE;
                }
                CommonUtils.checkProvidesNotNull(result);
                return result;
            }
            case 6: {
                StateModule module = (StateModule) secondSupplier;
                BackgroundExecutor executor = ExecutorPools.defaultExecutor;
                CommonUtils.checkProvidesNotNull(executor);
                AdRequestState state = module.stateSource.create();
                ExecutorSignal signal = new ExecutorSignal(2, executor, state);
                ScheduledExecutorService service = (ScheduledExecutorService) firstSupplier.get();
                FlagKey flag = Flags.REQUEST_STATE_SIGNAL_TIMEOUT;
                long timeout = ((Integer) zzbd.zzc().a(flag)).intValue();
                return new TimeoutFutureSupplier(signal, timeout, service);
            }
            case 7: {
                ProviderHolder holder = (ProviderHolder) secondSupplier;
                BackgroundExecutor executor = ExecutorPools.defaultExecutor;
                CommonUtils.checkProvidesNotNull(executor);
                // The holder's provider is invoked on every get(), so each call wraps whatever
                // AdRequestInfo it returns at that moment.
                AdRequestInfo info = (AdRequestInfo) holder.provider.get();
                ExecutorSignal signal = new ExecutorSignal(4, executor, info);
                ScheduledExecutorService service = (ScheduledExecutorService) firstSupplier.get();
                FlagKey flag = Flags.REQUEST_INFO_SIGNAL_TIMEOUT;
                long timeout = ((Integer) zzbd.zzc().a(flag)).intValue();
                return new TimeoutFutureSupplier(signal, timeout, service);
            }
            case 8: {
                AdConfig config = (AdConfig) ((ProviderHolder) secondSupplier).provider.get();
                ValueSignal signal = new ValueSignal(4, config);
                ScheduledExecutorService service = (ScheduledExecutorService) firstSupplier.get();
                FlagKey flag = Flags.CONFIG_SIGNAL_TIMEOUT;
                long timeout = ((Integer) zzbd.zzc().a(flag)).intValue();
                return new TimeoutFutureSupplier(signal, timeout, service);
            }
            case 9: {
                ProviderHolder holder = (ProviderHolder) secondSupplier;
                BackgroundExecutor executor = ExecutorPools.defaultExecutor;
                CommonUtils.checkProvidesNotNull(executor);
                // Here the holder's provider is itself the ContextProvider, cast directly instead
                // of being invoked.
                Context context = ((ContextProvider) holder.provider).getContext();
                ContextExecutorSignal signal = new ContextExecutorSignal(context, executor);
                ScheduledExecutorService service = (ScheduledExecutorService) firstSupplier.get();
                FlagKey flag = Flags.DEVICE_SIGNAL_TIMEOUT;
                long timeout = ((Integer) zzbd.zzc().a(flag)).intValue();
                return new TimeoutFutureSupplier(signal, timeout, service);
            }
            case 10: {
                ProviderHolder holder = (ProviderHolder) secondSupplier;
                BackgroundExecutor executor = ExecutorPools.defaultExecutor;
                CommonUtils.checkProvidesNotNull(executor);
                AdSessionInfo info = (AdSessionInfo) holder.provider.get();
                ExecutorSignal signal = new ExecutorSignal(5, executor, info);
                ScheduledExecutorService service = (ScheduledExecutorService) firstSupplier.get();
                FlagKey flag = Flags.SESSION_SIGNAL_TIMEOUT;
                long timeout = ((Integer) zzbd.zzc().a(flag)).intValue();
                return new TimeoutFutureSupplier(signal, timeout, service);
            }
            case 11: {
                SignalSource source = ((SignalSourceModule) secondSupplier).createSecond();
                ScheduledExecutorService service = (ScheduledExecutorService) firstSupplier.get();
                FlagKey flag = Flags.MODULE_SECOND_SIGNAL_TIMEOUT;
                long timeout = ((Integer) zzbd.zzc().a(flag)).intValue();
                return new TimeoutFutureSupplier(source, timeout, service);
            }
            case 12: {
                SettingsModule module = (SettingsModule) secondSupplier;
                // Both the settings and the context come from the same settings module, and the
                // settings provider is invoked on every get().
                AdSettings settings = (AdSettings) module.settingsProvider.get();
                BackgroundExecutor executor = ExecutorPools.defaultExecutor;
                CommonUtils.checkProvidesNotNull(executor);
                Context context = ((ContextProvider) module.contextProvider).getContext();
                SettingsSignal signal = new SettingsSignal(settings, executor, context, 3);
                ScheduledExecutorService service = (ScheduledExecutorService) firstSupplier.get();
                FlagKey flag = Flags.SETTINGS_SIGNAL_TIMEOUT;
                long timeout = ((Integer) zzbd.zzc().a(flag)).intValue();
                return new TimeoutFutureSupplier(signal, timeout, service);
            }
            case 13: {
                ProviderHolder holder = (ProviderHolder) secondSupplier;
                BackgroundExecutor executor = ExecutorPools.defaultExecutor;
                CommonUtils.checkProvidesNotNull(executor);
                Context context = ((ContextProvider) holder.provider).getContext();
                ContextSignal signal = new ContextSignal(executor, context, 5);
                ScheduledExecutorService service = (ScheduledExecutorService) firstSupplier.get();
                FlagKey flag = Flags.CONTEXT_SIGNAL_EXTRA_TIMEOUT;
                long timeout = ((Integer) zzbd.zzc().a(flag)).intValue();
                return new TimeoutFutureSupplier(signal, timeout, service);
            }
            case 14: {
                BackgroundExecutor executor = ExecutorPools.defaultExecutor;
                CommonUtils.checkProvidesNotNull(executor);
                ScheduledExecutorService service = (ScheduledExecutorService) firstSupplier.get();
                // Kind 14 takes a Set from the SetFactory's provider, wraps it in a
                // SignalCollection, and returns a TaskFactory with no timeout.
                Set set = ((SetFactory) secondSupplier).setProvider.get();
                SignalCollection collection = new SignalCollection(set);
                return new TaskFactory(executor, service, collection);
            }
            default:
                // Every kind outside 0 to 14, including negative values, ends here, with secondary
                // cast to SupplierProvider and primary to SetProvider.
                return new ConfiguredSignals((SignalConfig) ((SupplierProvider) secondSupplier).get(), ((SetProvider) firstSupplier).get());
        }
    }

    /**
     * Note the swap: the first argument becomes secondary (the module or holder) and the second
     * becomes primary (usually the scheduled-executor provider).
     */
    public ProviderFactory(Provider3 first, Provider3 second, int kind) {
        this.kind = kind;
        this.secondary = first;
        this.primary = second;
    }
}
