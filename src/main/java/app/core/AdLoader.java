/*
 * Builds an ad request carrying the test-device flag and returns the future from the provider
 * found for this context. If there is no provider, or any exception is thrown, it returns an
 * already failed future instead of throwing.
 */
package app.core;

import android.content.Context;

public final class AdLoader {
    public final Context context;

    public AdLoader(Context context) {
        this.context = context;
    }

    public ListenableFuture load(final boolean isTestDevice) {
        try {
            AdRequest request = new AdRequest(isTestDevice);
            AdServiceProvider provider = AdServiceProvider.getProvider(context);
            if (provider != null) {
                return provider.loadAd(request);
            } else {
                IllegalStateException ise = new IllegalStateException();
                return DisplayUtils.immediateFailure(ise);
            }
        } catch (Exception e) {
            return DisplayUtils.immediateFailure(e);
        }
    }
}
