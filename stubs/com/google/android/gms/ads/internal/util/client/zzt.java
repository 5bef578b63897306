// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal ping result.
package com.google.android.gms.ads.internal.util.client;

public enum zzt {
    SUCCESS
}
