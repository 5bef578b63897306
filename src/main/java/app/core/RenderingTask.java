/*
 * Transformer whose zza step takes one of two paths chosen by kind, casting its five untyped
 * constructor arguments differently on each path. Kind 0 builds a Custom Tabs overlay: it puts the
 * URI on an intent, fills a SettableResult with an AdOverlayInfoParcel, records an event and
 * returns an already-completed future of the built overlay. Any other kind merges the incoming
 * Result into a copy of the request's holder state, then tries a chunk, then a cached entry, and
 * only falls back to a fresh load through the primary service holder when neither is available.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzx;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.client.zzo;

import java.util.concurrent.Executor;

public final class RenderingTask implements Transformer2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public RenderingTask(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    @Override
    public final FutureResult zza(Object obj) {
        int kind = this.kind;
        if (kind == 0) {
            CustomTabsAdRenderer renderer = (CustomTabsAdRenderer) this.first;
            Uri uri = (Uri) this.second;
            AdRequestInfo requestInfo = (AdRequestInfo) this.third;
            LoaderFactory loaderFactory = (LoaderFactory) this.fourth;
            ResourceLoader resourceLoader = (ResourceLoader) this.fifth;
            try {
                // The intent comes from the builder and gets the tab URI as its data before zzc
                // wraps it.
                Intent intent = (Intent) new Listener(2, false).build().intent;
                intent.setData(uri);
                zzc zzc = new zzc(intent, null);
                // The same SettableResult goes into the calculator inside the callback wrapper and
                // is filled below with the overlay parcel.
                SettableResult result = new SettableResult();
                RenderComponent component = (RenderComponent) renderer.component;
                RiseSetCalculator calculator = new RiseSetCalculator(requestInfo, loaderFactory, null);
                CallbackWrapper wrapper = new CallbackWrapper(27, new RiseSetCalculator(renderer, result, loaderFactory, 22, false), null);
                RenderModule module = (RenderModule) component;
                OverlayComponent overlay = new OverlayComponent(module.core, module.scope, calculator, wrapper);
                result.set(new AdOverlayInfoParcel(zzc, null, (OverlayListener) overlay.provider.zzb(), null,
                        new VersionInfoParcel(0, 0, false), null, null, resourceLoader.overlayData));
                ((EventTracker) renderer.tracker).record(2, 3);
                // The event is recorded only after the parcel has been set; the overlay is
                // returned as an already-completed future.
                return OrientationUtil.immediate(overlay.build());
            } catch (Throwable th) {
                zzo.zzg("Error in CustomTabsAdRenderer", th);
                // Failures are logged, then rethrown, so the caller sees the error instead of a
                // partial overlay.
                throw th;
            }
        } else {
            RequestParams params = (RequestParams) this.first;
            ConfigBuilder c = (ConfigBuilder) this.second;
            HolderState d = (HolderState) this.third;
            RequestConfig e = (RequestConfig) this.fourth;
            ServiceHolder f = (ServiceHolder) this.fifth;
            Result q = (Result) obj;
            // A null Result skips all merging, and the load below uses the original builder c
            // unchanged.
            if (q != null) {
                RequestConfig a2 = d.config;
                ConfigBuilder b = d.params;
                zzm c2 = d.request;
                String d2 = d.adUnitId;
                Executor e2 = d.executor;
                zzx f2 = d.options;
                Value vr = q.value;
                // Copies every field of d except the value, which is taken from the Result.
                HolderState holderState = new HolderState(a2, b, c2, d2, e2, f2, vr);
                Chunk c3 = q.chunk;
                // With a chunk, current is cleared, the merged state is stored and the load comes
                // from that chunk; the service holder is not used.
                if (c3 != null) {
                    params.current = null;
                    ((StateHolder) params.secondary).store(holderState);
                    return params.loadFromChunk(c3, c);
                }
                StateHolder holder = (StateHolder) params.secondary;
                CachedEntry entry;
                // The state is set to 2 and the cache is read under one lock on the holder; a
                // closed holder yields no entry, so the code falls through to a fresh load.
                synchronized (holder) {
                    holder.state = 2;
                    if (holder.isClosed()) {
                        entry = null;
                    } else {
                        entry = ((EntryCache) holder.cache).take(holderState);
                    }
                }
                if (entry != null) {
                    params.current = null;
                    // On a cache hit, current is cleared and the entry is mapped through a
                    // ResultMapper of kind 12 on the auxiliary executor.
                    return OrientationUtil.transform(entry, new ResultMapper(12, params), (Executor) params.auxiliary);
                }
                // On a cache miss the merged state is stored, and c is rebuilt from the original
                // builder's content plus the Result's payload.
                holder.store(holderState);
                LayerHolder layer = (LayerHolder) c.content;
                Payload payload = q.payload;
                c = new ConfigBuilder(layer, payload);
            }
            // Loads with c (original or rebuilt), e and f; current is set to f only after the load
            // call has returned its future.
            FutureResult result = ((ServiceHolder2) params.primary).load(c, e, f);
            params.current = f;
            return result;
        }
    }
}
