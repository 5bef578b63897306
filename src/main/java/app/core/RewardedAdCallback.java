/*
 * Bridges the load result for one rewarded ad. A failure is logged with the error and the loader's
 * ad unit id, then handed to the loader; a success hands the listener to the content source for
 * delivery. Progress updates are ignored.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.util.client.zzo;

import java.util.Objects;

public final class RewardedAdCallback extends LoadCallbackBase {
    public final RewardedAdLoader adLoader;
    public final RewardedAdListener adListener;
    public final AdContentSource contentSource;

    public RewardedAdCallback(RewardedAdLoader rewardedAdLoader, AdContentSource adContentSource, RewardedAdListener rewardedAdListener) {
        this.contentSource = adContentSource;
        this.adListener = rewardedAdListener;
        this.adLoader = rewardedAdLoader;
    }

    @Override // app.core.LoadCallbackBase
    public final void onAdFailed(zze zzeVar) {
        String error = zzeVar.zzb().toString();
        RewardedAdLoader rewardedAdLoader = this.adLoader;
        String str = rewardedAdLoader.config.adUnitId;
        // String.valueOf turns null into the text null, so these lengths are never taken on a null
        // reference. 51 plus both lengths presizes the builder.
        int length = String.valueOf(error).length();
        int length2 = String.valueOf(str).length();
        StringBuilder sb = new StringBuilder(length + 51 + length2);
        sb.append("Failed to load rewarded ad with error: ");
        sb.append(error);
        sb.append("");
        sb.append(str);
        zzo.zzi(sb.toString());
        // The log is written before the loader's failure handling runs.
        rewardedAdLoader.onLoadFailed(zzeVar);
    }

    @Override // app.core.LoadCallbackBase
    public final void onAdLoaded() {
        // Throws NullPointerException if no loader was supplied, before anything is delivered.
        Objects.requireNonNull(this.adLoader);
        this.contentSource.deliver(this.adListener);
    }

    @Override // app.core.LoadCallbackBase
    public final void onAdProgress(int i) {
    }
}
