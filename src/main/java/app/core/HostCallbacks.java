package app.core;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * Callbacks a host hands to the parts it runs: showing and hiding the soft keyboard of its view,
 * the purchases of a billing query, and building ad adapters.
 */
public class HostCallbacks {

    public final View view;
    public List purchases;
    public Object listener;

    public HostCallbacks(View view) {
        this.view = view;
    }

    public HostCallbacks(List purchases) {
        this.view = null;
        this.purchases = purchases;
    }

    public void show() {
        if (view == null) return;
        final View focus = view.isInEditMode() ? view : (view.findFocus() != null ? view.findFocus() : view);
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(focus, 0);
    }

    public void hide() {
        if (view == null) return;
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Builds the adapter of an ad request; ads have no real backend here, so there is none. */
    public AdapterParams createAdapter(ConfigBuilder configBuilder, RequestContext requestContext, SetParams setParams) {
        throw new UnsupportedOperationException("no ad adapter");
    }
}
