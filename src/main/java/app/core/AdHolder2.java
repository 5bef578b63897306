/*
 * Mutable holder for one mediation app-open ad, null until assigned.
 */
package app.core;

import com.google.android.gms.ads.mediation.MediationAppOpenAd;

public final class AdHolder2 {
    public MediationAppOpenAd appOpenAd;
}
