/*
 * Turns each stage of a signal request into an immediate future, with the stage chosen by kind.
 * Kinds 1 and 2 pair a raw stream with the signals. Kind 0 wraps such a pair in a JSON-reading
 * response and attaches request and extra parameters as JSON text. Any other kind reads the stream
 * into the shared signals object.
 */
package app.core;

import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.gms.ads.internal.client.zzbb;
import com.google.android.gms.ads.nonagon.signalgeneration.zzbj;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

public final class SignalTransformer implements Transformer2 {
    public final int kind;
    public final AdSignals signals;

    public SignalTransformer(AdSignals adSignals, int i) {
        this.kind = i;
        this.signals = adSignals;
    }

    @Override // app.core.Transformer2
    public final ResultFuture transform(Object obj) throws IOException {
        // All work runs on the calling thread; the returned futures are already complete.
        switch (this.kind) {
            case 0:
                StreamSignals streamSignals = (StreamSignals) obj;
                zzbj signalResponse = new zzbj(new JsonReader(new InputStreamReader(streamSignals.stream)), streamSignals.signals);
                AdSignals adSignals2 = this.signals;
                try {
                    signalResponse.zzb = zzbb.zza().zzm(adSignals2.requestParams).toString();
                } catch (JSONException unused) {
                    // If the request parameters cannot be converted, an empty JSON object is
                    // stored instead.
                    signalResponse.zzb = "{}";
                }
                Bundle bundle = adSignals2.extraParams;
                // Extras are added only when present. A conversion failure leaves zzc unset rather
                // than substituting a default.
                if (!bundle.isEmpty()) {
                    try {
                        signalResponse.zzc = zzbb.zza().zzm(bundle).toString();
                    } catch (JSONException unused2) {
                    }
                }
                return DisplayUtils.immediateFuture(signalResponse);
            case 1:
                return DisplayUtils.immediateFuture(new StreamSignals((InputStream) obj, this.signals));
            case 2:
                return DisplayUtils.immediateFuture(new StreamSignals((InputStream) obj, this.signals));
            default:
                InputStream inputStream = (InputStream) obj;
                // Reads the whole stream and decodes it as UTF-8. The same AdSignals instance is
                // changed and returned, so anyone else holding it sees the new response body.
                String str = new String(StreamUtils.toByteArray(inputStream), StandardCharsets.UTF_8);
                AdSignals adSignals = this.signals;
                adSignals.responseBody = str;
                return DisplayUtils.immediateFuture(adSignals);
        }
    }
}
