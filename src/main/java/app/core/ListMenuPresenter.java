/*
 * Menu presenter that shows a menu as a list and, when a submenu is chosen, opens it in a dialog
 * driven by a second presenter. The nested presenter's callback is a SubMenuDialogHelper, which
 * also serves as the dialog's click, key and dismiss listener, while this presenter's own callback
 * is told when a submenu opens or a menu closes. Item clicks go from the adapter position back to
 * the MenuBuilder.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class ListMenuPresenter
    implements MenuPresenter, AdapterView.OnItemClickListener
{
  public MenuBuilder menu;
  public ExpandedMenuView menuView;
  public StateHolder callback;
  public MenuAdapter adapter;
  public Context context;
  public LayoutInflater inflater;
  
  public ListMenuPresenter(final ContextWrapper context)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
  }
  
  @Override
  public final void initForMenu(final Context context, final MenuBuilder menu)
  {
    // The context is replaced only when one was already set, and the inflater is created only if
    // missing.
    if(this.context != null)
    {
      this.context = context;
      if(this.inflater == null)
        this.inflater = LayoutInflater.from(context);
    }
    this.menu = menu;
    // The adapter is refreshed so a list already on screen shows the new menu.
    if(this.adapter != null)
      this.adapter.notifyDataSetChanged();
  }

  @Override
  public final void updateMenuView(final boolean cleared)
  {
    if(this.adapter != null)
      this.adapter.notifyDataSetChanged();
  }
  
  @Override
  public final void onCloseMenu(final MenuBuilder menu, final boolean allMenusAreClosing)
  {
    if(this.callback != null)
      this.callback.setLocked(menu, allMenusAreClosing);
  }
  
  @Override
  public final boolean flagActionItems()
  {
    return false;
  }
  
  @Override
  public final boolean onSubMenuSelected(final SubMenuBuilder subMenu)
  {
    final boolean hasVisibleItems = subMenu.hasVisibleItems();
    final Context context = subMenu.context;
    // A submenu with no visible items opens no dialog and reports false.
    if(!hasVisibleItems)
      return false;
    final SubMenuDialogHelper helper = new SubMenuDialogHelper();
    helper.menu = subMenu;
    final DialogBuilder builder = new DialogBuilder(context);
    final DialogParams params = (DialogParams)builder.params;
    final ListMenuPresenter presenter = new ListMenuPresenter(params.context);
    helper.presenter = presenter;
    presenter.callback = helper;
    subMenu.addMenuPresenter(presenter, context);
    final ListMenuPresenter helperPresenter = helper.presenter;
    // The adapter is created on first use, so a presenter reused for another submenu keeps its
    // adapter.
    if(helperPresenter.adapter == null)
      helperPresenter.adapter = new MenuAdapter(helperPresenter);
    params.adapter = helperPresenter.adapter;
    params.onClickListener = helper;
    final View headerView = subMenu.headerView;
    // A custom header view takes the place of the icon and title.
    if(headerView != null)
      params.customTitleView = headerView;
    else
    {
      params.icon = subMenu.headerIcon;
      params.title = subMenu.headerTitle;
    }
    params.onKeyListener = helper;
    (helper.dialog = builder.create()).setOnDismissListener(helper);
    // attached dialog window that does not take input-method focus
    final WindowManager.LayoutParams attributes = helper.dialog.getWindow().getAttributes();
    attributes.type = 1003;
    attributes.flags |= 0x20000;
    helper.dialog.show();
    // After the dialog is shown, this presenter's callback is told which submenu opened.
    if(this.callback != null)
      this.callback.isLocked(subMenu);
    return true;
  }
  
  @Override
  public final int getId()
  {
    return 0;
  }
  
  @Override
  public final Parcelable onSaveInstanceState()
  {
    // With no menu view there is nothing to save, and null is returned.
    if(this.menuView == null)
      return null;
    final Bundle bundle = new Bundle();
    final SparseArray<Parcelable> sparseArray = new SparseArray<>();
    if(this.menuView != null)
      this.menuView.saveHierarchyState(sparseArray);
    // The key must match the one onRestoreInstanceState reads.
    bundle.putSparseParcelableArray("android:menu:list", sparseArray);
    return bundle;
  }
  
  @Override
  public final void onRestoreInstanceState(final Parcelable parcelable)
  {
    // Expects the Bundle built by onSaveInstanceState; a missing array leaves the view as it is.
    final SparseArray<Parcelable> sparseParcelableArray = ((Bundle)parcelable).getSparseParcelableArray("android:menu:list");
    if(sparseParcelableArray != null)
      this.menuView.restoreHierarchyState(sparseParcelableArray);
  }
  
  @Override
  public final boolean expandItemActionView(final MenuItemImpl menuItem)
  {
    return false;
  }
  
  @Override
  public final boolean collapseItemActionView(final MenuItemImpl menuItem)
  {
    return false;
  }
  
  @Override
  public final void onItemClick(final AdapterView parent, final View view, final int position, final long id)
  {
    // The adapter position maps to a menu item, which is performed with flags 0 and this presenter
    // as the source.
    this.menu.performItem(this.adapter.getItem(position), this, 0);
  }
  
  @Override
  public final void setCallback(final StateHolder callback)
  {
    throw null;
  }
}
