/*
 * Runnable that carries out one of several small tasks, chosen by kind, on two untyped arguments
 * whose types depend on that kind. The tasks include visibility notices, adding an ad view, ad
 * failure callbacks, submitting a callback task, a preload failure report, setting a token,
 * running a wrapped runnable, loading ad settings from shared preferences, setting a window
 * background, media metrics reports, a result event sent after a lock, a signalled run under a
 * lock, and setting up a playback source. Every branch casts first and second to the types it
 * needs, so a mismatched pair fails with a ClassCastException.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackMetrics;
import android.os.RemoteException;
import android.security.NetworkSecurityPolicy;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.client.zzch;
import com.google.android.gms.ads.internal.client.zzen;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzt;

import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        PlaybackSource source;
        int i = this.kind;
        // z starts false and is set only in the default branch.
        boolean z = false;
        if (i == 0) {
            VisibilityTracker tracker = (VisibilityTracker) this.first;
            View view = (View) this.second;
            // Every listener receives NOT_VISIBLE: each entry not marked skipped first, and the
            // tracker's own listener last.
            Visibility visibility = Visibility.NOT_VISIBLE;
            for (VisibilityEntry entry : (Collection<VisibilityEntry>) tracker.entries.values()) {
                if (!entry.skipped) {
                    entry.listener.onVisibilityChanged(view, visibility);
                }
            }
            tracker.listener.onVisibilityChanged(view, visibility);
        } else if (i == 1) {
            zzen k = (zzen) this.first;
            ServiceBinder2 binder = (ServiceBinder2) this.second;
            k.getClass();
            // The binder wraps a View, which is unwrapped and added to k.m.
            View view2 = (View) ObjectWrapper.unwrap(binder);
            k.m.addView(view2);
        } else if (i != 5) {
            if (i == 11) {
                ((ReportSink) this.first).session.reportPlaybackMetrics((PlaybackMetrics) this.second);
            } else if (i == 12) {
                ConfigBuilder configBuilder = (ConfigBuilder) this.first;
                // The monitor is entered and left with nothing inside, so the thread waits for any
                // current holder of that lock before the event is built.
                synchronized (((LockHolder) this.second)) {
                }
                String str = Constants2.value;
                ResultHandler2 resultHandler2 = ((AppContextHolder) configBuilder.content).core.resultHandler;
                // Sends event 1013 with an EventPayload of 2, built from the handler's current
                // state.
                resultHandler2.sendEvent(resultHandler2.createEvent((ResultPayload) resultHandler2.state.current), 1013, new EventPayload(2));
            } else if (i != 13) {
                switch (i) {
                    case 2:
                        ((AdDispatcher) ((OwnerHolder) this.first).delegate).listener.onAdFailed((com.google.android.gms.ads.internal.client.zze) this.second);
                        return;
                    case 3:
                        ((AdDispatcherAlt) ((OwnerHolder) this.first).delegate).listener.onAdFailed((com.google.android.gms.ads.internal.client.zze) this.second);
                        return;
                    // Submits a MapSpec of kind 20 that wraps the result entry to the auxiliary
                    // object's callback handler.
                    case 4:
                        ((TaskFactory) ((RequestParams) this.first).auxiliary).callbackHandler.submit(new MapSpec(20, (ResultEntry) this.second));
                        return;
                    case 6:
                        Matcher matcher = (Matcher) this.first;
                        PayloadHolder payloadHolder = (PayloadHolder) this.second;
                        // An accepted payload sets the token to a fixed prefix followed by the
                        // info id; a rejected one throws ErrorException(2).
                        if (matcher.validator.accepts(payloadHolder)) {
                            matcher.token.set("2.825731049.".concat(String.valueOf(payloadHolder.info.getId())));
                            return;
                        }
                        throw new ErrorException(2);
                    case 7:
                        RunnableTask runnableTask = (RunnableTask) this.first;
                        Runnable runnable = (Runnable) this.second;
                        // A RuntimeException from the runnable is logged and dropped; an Error
                        // still propagates.
                        try {
                            runnable.run();
                            return;
                        } catch (RuntimeException e) {
                            ((Logger) runnableTask.logger).log("error caused by ", e);
                            return;
                        }
                    case 8:
                        zzj zzj = (zzj) this.first;
                        Context context2 = (Context) this.second;
                        // Opens the "admob" preferences file in private mode (0) and takes its
                        // editor before locking.
                        SharedPreferences sharedPreferences = context2.getSharedPreferences("admob", 0);
                        SharedPreferences.Editor edit2 = sharedPreferences.edit();
                        try {
                            // Every field is loaded while holding zzj.a; each getter's default is
                            // the field's current value, so a missing key leaves that field
                            // unchanged.
                            synchronized (zzj.a) {
                                zzj.f = sharedPreferences;
                                zzj.g = edit2;
                                NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                                zzj.h = zzj.f.getBoolean("use_https", zzj.h);
                                zzj.u = zzj.f.getBoolean("content_url_opted_out", zzj.u);
                                zzj.i = zzj.f.getString("content_url_hashes", zzj.i);
                                zzj.k = zzj.f.getBoolean("gad_idless", zzj.k);
                                zzj.v = zzj.f.getBoolean("content_vertical_opted_out", zzj.v);
                                zzj.j = zzj.f.getString("content_vertical_hashes", zzj.j);
                                zzj.r = zzj.f.getInt("version_code", zzj.r);
                                // When both the flag and zzbd.zzc().j are true, the stored
                                // settings json and timestamp are ignored and replaced by
                                // AppSettings built from "" and 0L.
                                if (((Boolean) FlagRegistry.appSettingsFlag.get()).booleanValue() && zzbd.zzc().j) {
                                    zzj.n = new AppSettings("", 0L);
                                } else {
                                    zzj.n = new AppSettings(zzj.f.getString("app_settings_json", zzj.n.json), zzj.f.getLong("app_settings_last_update_ms", zzj.n.lastUpdateMs));
                                }
                                zzj.o = zzj.f.getLong("app_last_background_time_ms", zzj.o);
                                zzj.q = zzj.f.getInt("request_in_session_count", zzj.q);
                                zzj.p = zzj.f.getLong("first_ad_req_time_ms", zzj.p);
                                zzj.s = zzj.f.getStringSet("never_pool_slots", zzj.s);
                                zzj.w = zzj.f.getString("display_cutout", zzj.w);
                                zzj.B = zzj.f.getInt("app_measurement_npa", zzj.B);
                                zzj.C = zzj.f.getInt("sd_app_measure_npa", zzj.C);
                                zzj.D = zzj.f.getLong("sd_app_measure_npa_ts", zzj.D);
                                zzj.x = zzj.f.getString("inspector_info", zzj.x);
                                zzj.y = zzj.f.getBoolean("linked_device", zzj.y);
                                zzj.z = zzj.f.getString("linked_ad_unit", zzj.z);
                                zzj.A = zzj.f.getString("inspector_ui_storage", zzj.A);
                                zzj.l = zzj.f.getString("IABTCF_TCString", zzj.l);
                                zzj.m = zzj.f.getInt("gad_has_consent_for_cookies", zzj.m);
                                zzj.E = zzj.f.getBoolean("is_install_referrer_reported", zzj.E);
                                try {
                                    // A missing key parses as the empty json object; stored text
                                    // that is not valid json is logged and leaves t as it was.
                                    zzj.t = new JSONObject(zzj.f.getString("native_advanced_settings", "{}"));
                                } catch (JSONException e2) {
                                    zzo.zzj("Could not convert native advanced settings to json object", e2);
                                }
                                // zzj.b() runs last, still holding the lock, after every field has
                                // been set.
                                zzj.b();
                            }
                        } catch (Throwable e3) {
                            // Any throwable raised during loading is reported through two logging
                            // paths and swallowed, so the runnable always returns normally.
                            zzt.zzh().f("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", e3);
                            zze.zzb("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", e3);
                        }
                        return;
                    case 9:
                        ((zzm) ((HolderBase) this.first).overlay).j.getWindow().setBackgroundDrawable((BitmapDrawable) this.second);
                        return;
                    case 10:
                        ((ReportSink) this.first).session.reportNetworkEvent((NetworkEvent) this.second);
                        return;
                    default:
                        PlaybackController playbackController = (PlaybackController) this.first;
                        PlaybackSource playbackSource = (PlaybackSource) this.second;
                        // Without metadata the given source is kept; with metadata it is replaced
                        // by a BaseRange built from -9223372036854775807L and 0L.
                        if (playbackController.metadata == null) {
                            source = playbackSource;
                        } else {
                            source = new BaseRange(-9223372036854775807L, 0L);
                        }
                        playbackController.source = source;
                        playbackController.durationUs = playbackSource.zza();
                        // durationUnset is true only when the length is not known and the source
                        // reports -9223372036854775807L; that case gives mode 7, and every other
                        // case gives mode 1.
                        if (!playbackController.lengthKnown && playbackSource.zza() == -9223372036854775807L) {
                            z = true;
                        }
                        playbackController.durationUnset = z;
                        playbackController.mode = true != z ? 1 : 7;
                        // A controller that is already prepared notifies its listener of the new
                        // source; otherwise preparation is finished here instead.
                        if (playbackController.prepared) {
                            playbackController.listener.onSourceChanged(playbackController.durationUs, playbackSource, playbackController.durationUnset);
                            return;
                        } else {
                            playbackController.finishPrepare();
                            return;
                        }
                }
            } else {
                TaskHolder taskHolder = (TaskHolder) this.first;
                RunnableHolder runnableHolder = (RunnableHolder) this.second;
                // pending is signalled before the state lock is taken; the state is then prepared
                // and the holder's runnable run, both inside that lock.
                taskHolder.pending.signal();
                LockedState lockedState = taskHolder.state;
                synchronized (lockedState.lock) {
                    lockedState.prepare();
                    runnableHolder.run();
                }
            }
        } else {
            AdPreloader preloader = (AdPreloader) this.second;
            com.google.android.gms.ads.internal.client.zze error = (com.google.android.gms.ads.internal.client.zze) this.first;
            // The callback is read and called under the preloader's lock; a null callback skips
            // the report, and a RemoteException is logged and dropped.
            synchronized (preloader) {
                zzch zzch = preloader.callback;
                if (zzch != null) {
                    try {
                        zzch.zzg(preloader.preloadKey, error);
                    } catch (RemoteException unused) {
                        zzo.zzi("Failed to call onAdFailedToPreload");
                    }
                }
            }
        }
    }

    /**
     * Fixes kind 5 and stores the error in first and the preloader in second, the reverse of the
     * argument order, matching how the kind 5 branch reads them.
     */
    public DispatchRunnable(AdPreloader preloader, com.google.android.gms.ads.internal.client.zze error) {
        this.kind = 5;
        this.first = error;
        this.second = preloader;
    }
}
