/*
 * Mutable holder for one mediation interscroller ad, null until assigned.
 */
package app.core;

import com.google.android.gms.ads.mediation.MediationInterscrollerAd;

public final class AdHolder {
    public MediationInterscrollerAd interscrollerAd;
}
