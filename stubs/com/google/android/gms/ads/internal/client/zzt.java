// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal ad load info.
package com.google.android.gms.ads.internal.client;

public class zzt {
}
