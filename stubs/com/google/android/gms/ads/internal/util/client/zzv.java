// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal client info.
package com.google.android.gms.ads.internal.util.client;

public class zzv {
}
