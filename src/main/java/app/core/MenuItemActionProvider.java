/*
 * Touch-forwarding helper for two kinds of action-bar views. Mode 0 wraps an ActionMenuItemView
 * and forwards to its item's popup; mode 1 wraps an overflow button and opens or hides its
 * presenter's overflow menu. The constructor used fixes the mode, and getPopup,
 * onForwardingStarted and onForwardingStopped each branch on it.
 */
package app.core;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class MenuItemActionProvider extends TouchForwarder {
   public final int mode;
   public final View view;

   public MenuItemActionProvider(OverflowButton owner, OverflowButton button) {
      super(button);
      this.mode = 1;
      // In mode 1 the stored view is the owner, while the superclass receives the button.
      this.view = owner;
   }

   public MenuItemActionProvider(ActionMenuItemView itemView) {
      super(itemView);
      this.mode = 0;
      this.view = itemView;
   }

   public final ShowableMenu getPopup() {
      switch(this.mode) {
      case 0: {
         // The popup is reached through the item view's callback and then its presenter; if either
         // link is null there is nothing to forward to and null is returned.
         MenuPopupCallback callback = ((ActionMenuItemView)this.view).v;
         if(callback != null) {
            PopupHelper helper = ((ButtonPopupCallback)callback).presenter.actionButtonPopup;
            if(helper != null) {
               return helper.getPopup();
            }
         }

         return null;
      }
      default: {
         PopupHelper helper = ((OverflowButton)this.view).presenter.overflowPopup;
         return helper == null ? null : helper.getPopup();
      }
      }
   }

   public final boolean onForwardingStarted() {
      switch(this.mode) {
      case 0: {
         ActionMenuItemView itemView = (ActionMenuItemView)this.view;
         MenuItemInvoker invoker = itemView.t;
         // Forwarding is reported as started only when invoking the item succeeded and a popup is
         // now showing; otherwise false is returned.
         if(invoker != null && invoker.invokeItem(itemView.q)) {
            ShowableMenu popup = this.getPopup();
            if(popup != null && popup.isShowing()) {
               return true;
            }
         }

         return false;
      }
      default:
         ((OverflowButton)this.view).presenter.showOverflowMenu();
         return true;
      }
   }

   public boolean onForwardingStopped() {
      switch(this.mode) {
      case 1: {
         MenuOwner presenter = ((OverflowButton)this.view).presenter;
         boolean stopped;
         // While an open is still pending the menu is left as it is and false is returned;
         // otherwise the menu is hidden and true is returned.
         if(presenter.pendingOpen != null) {
            stopped = false;
         } else {
            presenter.hideOverflowMenu();
            stopped = true;
         }

         return stopped;
      }
      default:
         // Mode 0 keeps the superclass's stop behaviour.
         return super.onForwardingStopped();
      }
   }
}
