// Stand-in for the Google Mobile Ads SDK (not served by any registry here): adapter that serves custom events.
package com.google.android.gms.ads.mediation.customevent;

public final class CustomEventAdapter {
}
