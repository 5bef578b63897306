/*
 * One class implements many small callback and factory interfaces, and the int mode chosen at
 * construction decides what each shared method does. The public constants are ready-made instances
 * for a fixed set of modes between 0 and 29, which callers pass wherever one of these interfaces
 * is needed. dispatch, onResult and asBinderProxy switch on mode and cast their untyped argument
 * to one listener or binder type, so each instance must be paired with the argument type its mode
 * expects. Methods that don't switch on mode either pass values through, return null or throw
 * UnsupportedOperationException.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewParent;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.ads.internal.client.zzdx;
import com.google.android.gms.ads.internal.client.zzed;
import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzq;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.security.GeneralSecurityException;
import java.util.Collections;

import org.json.JSONObject;

public final class CallbackDispatcher implements zzq, ExtractorListener, ResponseParser, RequestSerializer, ErrorReporter, CacheNotifier, AdStatusProvider, ListenerEvent, OnUserEarnedRewardListener, HandlerFactory, SignalUnwrapper, BinderInterfaceFactory, TaskAction, FailureLogger {
    public static final CallbackDispatcher TESTER_CREATOR_TYPE = new CallbackDispatcher(0);
    public static final CallbackDispatcher BUILDER_TYPE = new CallbackDispatcher(2);
    public static final CallbackDispatcher IDENTITY_TYPE = new CallbackDispatcher(3);
    public static final CallbackDispatcher CLEARCUT_TYPE = new CallbackDispatcher(5);
    public static final CallbackDispatcher FLAG_SUPPLIER_TYPE = new CallbackDispatcher(6);
    public static final CallbackDispatcher BANNER_REFRESH_TYPE = new CallbackDispatcher(11);
    public static final CallbackDispatcher VIEW_TYPE_12 = new CallbackDispatcher(12);
    public static final CallbackDispatcher OVERLAY_TYPE_13 = new CallbackDispatcher(13);
    public static final CallbackDispatcher OVERLAY_TYPE_14 = new CallbackDispatcher(14);
    public static final CallbackDispatcher BANNER_TYPE = new CallbackDispatcher(15);
    public static final CallbackDispatcher AD_LISTENER_TYPE = new CallbackDispatcher(16);
    public static final CallbackDispatcher REWARD_TYPE = new CallbackDispatcher(17);
    public static final CallbackDispatcher FLAG_TYPE_18 = new CallbackDispatcher(18);
    public static final CallbackDispatcher VIDEO_CALLBACK_TYPE = new CallbackDispatcher(19);
    public static final CallbackDispatcher METADATA_TYPE = new CallbackDispatcher(21);
    public static final CallbackDispatcher LOADER_TYPE = new CallbackDispatcher(22);
    public static final CallbackDispatcher SIGNAL_TYPE = new CallbackDispatcher(23);
    public static final CallbackDispatcher CACHE_TYPE = new CallbackDispatcher(25);
    public static final CallbackDispatcher SCHEDULER_TYPE = new CallbackDispatcher(29);
    /**
     * Set once at construction. It selects the branch in onCacheMiss, onResult, runPendingTask,
     * dispatch and asBinderProxy, and a value with no case falls to that switch's default.
     */
    public final int mode;

    public CallbackDispatcher(int i) {
        this.mode = i;
    }

    private final void doNothing() {
    }

    private final void ignore(Throwable e) {
    }

    private final void ignoreFailure(Throwable e) {
    }

    @Override
    public Object unwrapSignal(SignalPayload payload) throws GeneralSecurityException {
        // Throws ClassCastException unless payload is an EncodedSignal. Decoding may throw
        // GeneralSecurityException, which reaches the caller.
        return SignalDecoder.decode((EncodedSignal) payload);
    }

    @Override
    public JSONObject toJson(Object obj) {
        // A plain cast with no conversion, so any non-JSONObject argument throws
        // ClassCastException.
        return (JSONObject) obj;
    }

    @Override
    public void onWarning(String str, Throwable th) {
    }

    @Override
    public Object parse(JSONObject jSONObject) {
        // Returns the input object itself, so parsing here is an identity step.
        return jSONObject;
    }

    @Override
    public void onScoredFailure(Throwable th, String str, float f) {
    }

    @Override
    public void setSeekIndex(SeekIndex seekIndex) {
        // Every call throws, so this instance can't act as a listener that receives a seek index.
        throw new UnsupportedOperationException();
    }

    @Override
    public void onCacheMiss(Throwable th) {
        // Modes 10 and 20 stay silent. Every other mode logs the failed notification and does not
        // rethrow.
        switch (this.mode) {
            case 10:
            case 20:
                break;
            default:
                zze.zza("Notification of cache hit failed.");
                break;
        }
    }

    @Override
    public TrackSlot createCacheSlot(int i, int i2) {
        // Throws for every mode; no track output is ever created here.
        throw new UnsupportedOperationException();
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
    }

    @Override
    public zzed createEmptyAd() {
        // Always returns null, so callers get no ad object from this factory.
        return null;
    }

    @Override
    public void endTracks() {
        // Throws for every mode.
        throw new UnsupportedOperationException();
    }

    @Override
    public void onResult(Object obj) {
        // The argument type depends on mode: 10 expects a HitCallback, 20 a DestroyableResource,
        // and any other mode a Void.
        switch (this.mode) {
            case 10:
                ((HitCallback) obj).onHit();
                return;
            case 20:
                ((DestroyableResource) obj).destroy();
                return;
            default:
                {
                    // Void has no instances, so this cast only succeeds for null. The value is
                    // unused and the branch only logs.
                    Void result = (Void) obj;
                    zze.zza("Notification of cache hit successful.");
                    return;
                }
        }
    }

    @Override
    public void runPendingTask() {
        // Mode 9 does nothing. Every other mode calls current on the shared PendingTasks instance
        // and discards the result.
        switch (this.mode) {
            case 9:
                break;
            default:
                {
                    PendingTasks.INSTANCE.current();
                    break;
                }
        }
    }

    @Override
    public void dispatch(Object obj) {
        // Each case casts obj to the listener type tied to its mode and fires one event. Mode 21,
        // and every mode without its own case, lands in the metadata-changed default, so a
        // mismatched pairing shows up as ClassCastException.
        switch (this.mode) {
            case 11:
                ((AdOpenListener) obj).onAdOpened();
                return;
            case 12:
                ((AdCloseListener) obj).onAdClosed();
                return;
            case 13:
                ((zzr) obj).zzdq();
                return;
            case 14:
                ((zzr) obj).zzdy();
                return;
            case 15:
                {
                    BannerAdManager manager = (BannerAdManager) (RefreshableAd) obj;
                    // Locks the manager so the size change, the refreshing flag and the load run
                    // as one step against other code synchronized on it.
                    synchronized (manager) {
                        // Refresh is only considered when the ad view sits under a parent that is
                        // a View. A detached view or a non-View parent takes the else branch.
                        ViewParent parent = manager.container.adView.getParent();
                        boolean canRefresh;
                        if (!(parent instanceof View)) {
                            canRefresh = false;
                        } else {
                            View view = (View) parent;
                            zzt.zzc();
                            canRefresh = zzs.zzad(view, view.getContext());
                        }
                        if (canRefresh) {
                            AdRequestState state = manager.requestState;
                            com.google.android.gms.ads.internal.client.zzr adSize = state.adSize;
                            SizeConfig config = manager.sizeConfig;
                            // If a size config exists and the state opts into the size list, the
                            // size is rebuilt from that single configured size. Otherwise the
                            // stored adSize is applied again.
                            manager.setAdSize(config != null && state.useSizeList ? AdSizeUtil.fromSizes(manager.context, Collections.singletonList(config.adSize)) : adSize);
                            // Marks the load as a refresh only while loadAd runs.
                            state.refreshing = true;
                            try {
                                // Lets the RemoteException handler compile when loadAd declares no checked exception.
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                manager.loadAd(state.request);
                            } catch (RemoteException e) {
                                zzo.zzi("Failed to refresh the banner ad.");
                            }
                            // Runs after the catch as well, so a caught RemoteException still
                            // leaves refreshing false.
                            manager.requestState.refreshing = false;
                        } else {
                            // With no refresh, an event from the container's factory is emitted to
                            // its sink instead.
                            BannerContainer container = manager.container;
                            EventFactory events = container.eventFactory;
                            container.eventSink.emit(events.create());
                        }
                    }
                    return;
                }
            case 16:
                ((AdLoadedListener) obj).onAdLoaded();
                return;
            case 17:
                ((AdShownListener) obj).onAdShown();
                return;
            case 18:
                ((AdClickListener) obj).onAdClicked();
                return;
            case 19:
                ((VideoController.VideoLifecycleCallbacks) obj).onVideoStart();
                return;
            case 23:
                ((AdImpressionListener) obj).onAdImpression();
                return;
            default:
                ((OnAdMetadataChangedListener) obj).onAdMetadataChanged();
                return;
        }
    }

    @Override
    public Object createHandler() {
        // Each call starts a new thread named OverlayDisplayService with priority 10. Nothing here
        // quits it, so the caller owns its lifetime.
        HandlerThread thread = new HandlerThread("OverlayDisplayService", 10);
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that was never started.
        thread.start();
        return new Handler(thread.getLooper());
    }

    @Override
    public Object asBinderProxy(Object obj) {
        int i = this.mode;
        Object result = null;
        IBinder iBinder = (IBinder) obj;
        // Mode picks the interface descriptor, and a null binder yields null in every branch.
        switch (i) {
            case 0:
                if (iBinder != null) {
                    // queryLocalInterface returns the in-process implementation when the binder
                    // lives in this process. Otherwise a proxy is wrapped around the binder so
                    // calls go through transactions.
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
                    if (queryLocalInterface instanceof zzdx) {
                        result = (zzdx) queryLocalInterface;
                    } else {
                        result = new zzdx(iBinder, "com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
                    }
                }
                return result;
            case 3:
                if (iBinder != null) {
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
                    if (queryLocalInterface instanceof zzbu) {
                        result = (zzbu) queryLocalInterface;
                    } else {
                        result = new zzbu(iBinder);
                    }
                }
                return result;
            case 5:
                {
                    int version = ClearcutStub.VERSION;
                    if (iBinder != null) {
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
                        if (queryLocalInterface instanceof ClearcutService) {
                            result = (ClearcutService) queryLocalInterface;
                        } else {
                            result = new ClearcutServiceProxy(iBinder, "com.google.android.gms.ads.clearcut.IClearcut");
                        }
                    }
                    return result;
                }
            // Mode 6, and every mode other than 0, 3 or 5, resolves the flag retriever supplier
            // descriptor.
            default:
                if (iBinder != null) {
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
                    if (queryLocalInterface instanceof FlagRetrieverSupplier) {
                        result = (FlagRetrieverSupplier) queryLocalInterface;
                    } else {
                        result = new FlagRetrieverSupplier(iBinder, "com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
                    }
                }
                return result;
        }
    }
}
