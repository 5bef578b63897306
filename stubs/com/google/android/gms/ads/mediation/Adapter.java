// Stand-in for the Google Mobile Ads SDK (not served by any registry here): base of a mediation adapter.
package com.google.android.gms.ads.mediation;

public abstract class Adapter {
}
