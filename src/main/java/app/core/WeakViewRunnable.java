/*
 * Emoji-initialisation listener that holds its EditText (mode 0) or SwitchCompat (mode 1) only
 * weakly, so it does not keep the view alive. When initialisation succeeds, mode 0 refreshes the
 * text through EmojiTextRefresher and mode 1 calls the switch's c(). When it fails, only mode 1
 * acts.
 */
package app.core;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import java.lang.ref.WeakReference;

public final class WeakViewRunnable extends EmojiInitListener {
   public final int mode;
   public final WeakReference<?> viewRef;

   public WeakViewRunnable(EditText editText) {
      this.mode = 0;
      this.viewRef = new WeakReference<>(editText);
   }

   public void onFailed() {
      switch(this.mode) {
      case 1:
         SwitchCompat switchView = (SwitchCompat)this.viewRef.get();
         // If the switch has already been collected, nothing is done.
         if(switchView != null) {
            switchView.c();
         }
      default:
      }
   }

   public final void onInitialized() {
      switch(this.mode) {
      case 0:
         EmojiTextRefresher.refresh((EditText)this.viewRef.get(), 1);
         break;
      default:
         SwitchCompat switchView = (SwitchCompat)this.viewRef.get();
         // As in onFailed, a collected switch is skipped.
         if(switchView != null) {
            switchView.c();
         }
      }

   }

   public WeakViewRunnable(SwitchCompat switchView) {
      this.mode = 1;
      this.viewRef = new WeakReference<>(switchView);
   }
}
