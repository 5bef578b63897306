/*
 * Runs one of two actions on accept, chosen by the type code given at construction. Type 0 builds
 * an ad view from a config and adds it to the holder's container. Any other type shows an info
 * dialog and hooks a listener to its data. The target's class must match the type, or the casts
 * fail.
 */
package app.core;

import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

public final class AdEventDispatcher implements EventHandler {
    public final int type;
    public final Object target;

    public AdEventDispatcher(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (type) {
            case 0: {
                AdViewConfig config = (AdViewConfig) obj;
                AdViewHolder holder = (AdViewHolder) target;
                holder.adView = (AdView) holder.function.apply(config);
                // The view is also stored as the container's tag; -2 for both sizes is wrap
                // content.
                holder.container.setTag(holder.adView);
                holder.container.addView(holder.adView, new FrameLayout.LayoutParams(-2, -2));
            }
            break;

            default: {
                HostActivity activity = (HostActivity) obj;
                PendingListener listener = (PendingListener) target;
                EclipseDialogFragment dialog = new EclipseDialogFragment();
                try {
                    dialog.show(activity.fragmentManager(), "EclipseInfoDlg");
                    EclipseViewModel viewModel = dialog.viewModel;
                    // If the view model is not yet set after show, the listener is parked on the
                    // dialog instead.
                    if (viewModel != null) {
                        viewModel.getData().addObserver(listener);
                    } else {
                        dialog.pendingListener = listener;
                    }
                } catch (IllegalStateException e) {
                    Log.e("EventsViewModel", "publish", e);
                }
            }
        }
    }
}
