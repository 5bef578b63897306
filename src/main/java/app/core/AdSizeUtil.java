package app.core;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.internal.client.zzr;

import java.util.List;

public final class AdSizeUtil {
    /** The ad size made of the given sizes. */
    public static zzr fromSizes(Context context, List sizes) {
        return new zzr(context, (AdSize[]) sizes.toArray(new AdSize[0]));
    }
}
