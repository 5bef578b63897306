// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal request configuration.
package com.google.android.gms.ads.internal.client;

public class zzdj {
}
