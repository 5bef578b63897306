// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal adapter info.
package com.google.android.gms.ads.internal.util.client;

public class zzu {
}
