/*
 * Implements the page-controller contract by delegating every page and view call to a SideDrawer
 * that only the context constructor creates; the add methods return this, so calls can be chained.
 * The remaining public fields are plain settings that carry no behaviour in this class.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Layout mode 4 of the paged screens: the pages are chosen from a list beside them. Made without
 * a context, it holds what an ad loader is set up with instead.
 */
public final class AdLoaderConfig implements PageController, PagePanel, ScreenSource {
    public final SideDrawer pages;
    public Object lock;
    public int state;
    public String adUnitId;
    public Context context;
    public Object versionInfo;
    public Object listener;
    public Object config;
    public Object activityDelegate;
    public Object toggleDelegate;
    public Object toggleListener;
    public Object observer;

    /**
     * Leaves pages null, so each page or view method then throws NullPointerException; only the
     * plain fields are usable on such an instance.
     */
    public AdLoaderConfig() {
        this.pages = null;
    }

    public AdLoaderConfig(Context context) {
        this.context = context;
        this.pages = new SideDrawer(context);
    }

    @Override
    public AdLoaderConfig addPage(View page, int titleRes, int iconRes) {
        this.pages.addPage(page, titleRes, iconRes);
        return this;
    }

    @Override
    public AdLoaderConfig addPage(View page, int titleRes) {
        this.pages.addPage(page, titleRes);
        return this;
    }

    @Override
    public AdLoaderConfig addListPage(View page, String title, Drawable icon) {
        this.pages.addListPage(page, title, icon);
        return this;
    }

    @Override
    public View getView() {
        return this.pages.getView();
    }

    @Override
    public int getFrontIndex() {
        // The index comes straight from the drawer; no bounds check is made here.
        return this.pages.getFrontIndex();
    }

    @Override
    public void setFrontIndex(int index) {
        this.pages.setFrontIndex(index);
    }
}
