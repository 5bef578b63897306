/*
 * Places an ad's view into a host container and, when the policy check allows, adds a policy
 * overlay window over an ad overlay's web view. The constructor only stores its collaborators.
 * showPolicyOverlay and attachAdView are separate entry points that read those fields.
 * setLayoutGravity is a static helper that pins RelativeLayout params to one of four corners.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzbs;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.util.zzj;

import java.util.concurrent.Executor;

public final class AdOverlayHelper {
	public static final ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
	public final zzg adUtils;
	public final Clock requestInfo;
	public final WebViewHelper webViewHelper;
    public final OverlayFactory overlayFactory;
    public final AdView adView;
    public final OverlayListener overlayListener;
    public final ReferenceHolder gmsListener;
	public final Executor uiExecutor;
    public final Executor backgroundExecutor;
    public final AdInfo adInfo;
    
	public AdOverlayHelper(
			zzj adUtils, 
			Clock requestInfo, 
			OverlayListener overlayListener, 
            AdView adView, 
			AdInfo adInfo, 
            OverlayFactory validator, 
			Executor backgroundExecutor, 
			AdExecutor uiExecutor, 
            ReferenceHolder referenceHolder
	) {
		this.adUtils = adUtils;
		this.requestInfo = requestInfo;
        // requestInfo must be non-null, because its web view helper is read here.
        webViewHelper = requestInfo.webViewHelper;
		this.overlayListener = overlayListener;
        this.adView = adView;
        this.adInfo = adInfo;
        overlayFactory = validator;
        this.backgroundExecutor = backgroundExecutor;
        this.uiExecutor = uiExecutor;
        gmsListener = referenceHolder;
	}
	
    /**
     * Gravity 0 pins to top-left and 3 to bottom-left. Gravity 2 pins to bottom-right, and 1 or
     * any other value pins to top-right. These use the RelativeLayout rule constants 10 (top), 12
     * (bottom), 9 (left) and 11 (right).
     */
    public static void setLayoutGravity(RelativeLayout.LayoutParams params, int gravity) {
    	int top, side;
        switch (gravity) {
            case 0:
                top = 10;
                side = 9;
                break;
            case 1:
            default:
                top = 10;
                side = 11;
                break;
            case 2:
                top = 12;
                side = 11;
                break;
            case 3:
                top = 12;
                side = 9;
                break;
        }
        params.addRule(top);
        params.addRule(side);
    }

	/**
     * Validates the policy of the current adresponse/creative  
     */
    public final void showPolicyOverlay(AdOverlay adOverlay) {
        if (adOverlay == null) return;
        Context context = adOverlay.getHostView().getContext();
        if (!zzbs.zzi(context, overlayListener.policyConfig)) return;
        // The overlay is added through the window manager only when the context is an Activity.
        // Any other context is logged and skipped, while the other failed checks return silently.
        if (!(context instanceof Activity)) {
            zzo.zzd("Activity context is needed for policy validator.");
            return;
        }
        OverlayFactory overlayFactory = this.overlayFactory;
        if (overlayFactory == null) return;
        if (adOverlay.getWebView() == null) return;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            // The factory builds the overlay from the web view and the window manager. A
            // DecodeException from it is logged and nothing is added.
            windowManager.addView(overlayFactory.create(adOverlay.getWebView(), windowManager), zzbs.zzk());
        }
        catch (DecodeException e) {
            zze.zzb("web view can not be obtained", e);
        }
    }

    public final boolean attachAdView(ViewGroup group, boolean prefetch) {
    	View view;
    	// With prefetch a fresh view is created. Otherwise the cached view is read under the
    	// adView lock. A null result returns false without touching the group.
    	if (prefetch) view = adView.createView();
    	else synchronized(adView) {
    		view = adView.cachedView;
    	}
    	if (view == null) return false;
    	group.removeAllViews();
    	// A view can have only one parent, so it is detached from any previous parent before being
    	// added.
    	if (view.getParent() instanceof ViewGroup) {
    		ViewGroup parent = (ViewGroup) view.getParent();
    		parent.removeView(view);
    	}
    	FlagKey flag = Flags.matchParentLayout;
        // The flag picks match-parent (-1) or wrap-content (-2) size, and both centre the view
        // with gravity 17.
        if (((Boolean) zzbd.zzc().a(flag)).booleanValue()) group.addView(view, new FrameLayout.LayoutParams(-1, -1, 17));
        else group.addView(view, new FrameLayout.LayoutParams(-2, -2, 17));
        return true;
    }
 }
