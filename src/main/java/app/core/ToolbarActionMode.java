/*
 * Runs a contextual action mode inside an ActionBarContextView. Titles, subtitles and the custom
 * view are read from and written to that view. Menu clicks go to the AppController wrapped by
 * callback, and invalidate and finish call back into callback to prepare or tear down the mode.
 * Nothing here sets context, contextView, callback or menu, so they must be assigned before any
 * method runs.
 */
package app.core;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ToolbarActionMode
	extends ContextualMode
	implements MenuCallback {

	public Context context;
	public ActionBarContextView contextView;
	public GenericWrapper callback;
	public MenuModel menu;
	public boolean finished;
	/**
	 * Held weakly so the mode does not keep a removed custom view alive.
	 */
	public WeakReference customViewRef;

	@Override
	public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
		// The cast assumes callback wraps an AppController.
		return ((AppController)this.callback.wrapped).onMenuItemClicked(this, item);
	}

	@Override
	public final void finish() {
		// finished makes the teardown callback run only once, even if finish is called again.
		if (!this.finished) {
			this.finished = true;
			this.callback.destroyActionMode(this);
		}

	}

	@Override
	public final View getCustomView() {
		return this.customViewRef != null ? (View)this.customViewRef.get() : null;
	}

	@Override
	public final MenuModel getMenu() {
		return this.menu;
	}

	@Override
	public final MenuInflater getMenuInflater() {
		return new CompatMenuInflater(this.contextView.getContext());
	}

	@Override
	public final CharSequence getSubtitle() {
		return this.contextView.getSubtitle();
	}

	@Override
	public final CharSequence getTitle() {
		return this.contextView.getTitle();
	}

	@Override
	public final void invalidate() {
		this.callback.prepareActionMode(this, this.menu);
	}

	@Override
	public final boolean isTitleOptional() {
		return this.contextView.mTitleOptional;
	}

	@Override
	public final void setCustomView(View customView) {
		this.contextView.setCustomView(customView);
		// A null view clears the reference, so getCustomView then returns null.
		this.customViewRef = customView != null ? new WeakReference(customView) : null;
	}

	@Override
	public final void setSubtitle(int resId) {
		this.setSubtitle(this.context.getString(resId));
	}

	@Override
	public final void setSubtitle(CharSequence subtitle) {
		this.contextView.setSubtitle(subtitle);
	}

	@Override
	public final void setTitle(int resId) {
		this.setTitle(this.context.getString(resId));
	}

	@Override
	public final void setTitle(CharSequence title) {
		this.contextView.setTitle(title);
	}

	@Override
	public final void setTitleOptional(boolean titleOptional) {
		// Keeps the hint in the inherited field as well as on the view.
		this.titleOptionalHint = titleOptional;
		this.contextView.setTitleOptional(titleOptional);
	}

	@Override
	public final void onMenuModeChange(MenuModel menu) {
		// A change in menu mode prepares the menu again, then opens the overflow menu if the view
		// has a presenter.
		this.invalidate();
		MenuOwner popup = this.contextView.mActionMenuPresenter;
		if (popup != null) {
			popup.showOverflowMenu();
		}

	}
}
