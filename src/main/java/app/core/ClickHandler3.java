/*
 * Dialog click listener whose kind picks one of five actions on target. The target must be of the
 * type that this kind casts it to.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.JsPromptResult;

import com.google.android.gms.ads.internal.util.zzat;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.util.concurrent.atomic.AtomicInteger;

public final class ClickHandler3 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                ((AtomicInteger) this.target).set(which);
                return;
            case 1:
                ((zzat) this.target).zzb();
                return;
            case 2:
                zzt.zzc();
                // Calls zzt.zzc() and then passes the target, as a Context, to zzs.zzab together
                // with a fixed help URI.
                zzs.zzab((Context) this.target, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                return;
            case 3:
                ((Logger2) this.target).fail("User canceled the download.");
                return;
            default:
                ((JsPromptResult) this.target).cancel();
                return;
        }
    }

    /**
     * The AdView2 argument is not stored. This constructor always builds a kind 2 handler around
     * the given context.
     */
    public ClickHandler3(AdView2 adView, Context context) {
        this.kind = 2;
        this.target = context;
    }
}
