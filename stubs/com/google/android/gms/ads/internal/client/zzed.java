// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal video controller binder interface.
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface zzed extends IInterface {
}
