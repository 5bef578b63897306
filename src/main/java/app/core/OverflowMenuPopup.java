/*
 * One popup class serves two menus, told apart by menuType: the first constructor shows the
 * overflow menu (type 1) and the second a submenu (type 0). Both constructors attach the owner's
 * popup presenter callback. dismiss clears the owner fields that refer to this popup before
 * running the base dismissal: overflowPopup for the overflow menu, or actionButtonPopup and
 * openSubMenuId for a submenu.
 */
package app.core;

import android.content.Context;
import android.view.View;

import at.mivania.android.planets.R;

public final class OverflowMenuPopup extends MenuPopupBase {

    public final int menuType;

    public final MenuOwner owner;

    public OverflowMenuPopup(MenuOwner owner, Context context, MenuBuilder menu, View anchor) {
        super(context, menu, anchor, true, R.attr.actionOverflowMenuStyle, 0);
        menuType = 1;
        this.owner = owner;
        dropDownGravity = 8388613;
        presenterCallback = owner.popupPresenterCallback;
        // The presenter may be null, in which case only presenterCallback is set.
        MenuPresenter2 presenter = menuPresenter;
        if (presenter != null) {
            presenter.setCallback(owner.popupPresenterCallback);
        }
    }

    @Override
    public final void dismiss() {
        switch (menuType) {
            // Submenu case: the owner's submenu state is reset before the base dismissal.
            case 0:
            {
                MenuOwner owner1 = owner;
                owner1.actionButtonPopup = null;
                owner1.openSubMenuId = 0;
                super.dismiss();
                return;
            }
            default:
            {
                MenuOwner owner1 = owner;
                MenuBuilder menu = owner1.menu;
                // The owner's menu is closed only when present; overflowPopup is cleared either
                // way.
                if (menu != null)
                    menu.close(true);

                owner1.overflowPopup = null;
                super.dismiss();
                return;
            }
        }
    }

    public OverflowMenuPopup(MenuOwner owner, Context context, SubMenuBuilder menu, View anchor) {
        super(context, menu, anchor, false, R.attr.actionOverflowMenuStyle, 0);
        menuType = 0;
        this.owner = owner;
        var item = menu.item;
        // When bit 0x20 is not set in the submenu item's flags, the popup anchors to the owner's
        // overflow button, or to the menu view if there is no button. When the bit is set, the
        // passed anchor is kept.
        if ((item.flags & 0x20) != 0x20) {
            var button = owner.overflowButton;
            anchorView = button == null ? (View) owner.menuView : button;
        }
        presenterCallback = owner.popupPresenterCallback;
        MenuPresenter2 presenter = menuPresenter;
        if (presenter != null) {
            presenter.setCallback(owner.popupPresenterCallback);
        }
    }
}
