/*
 * Insets implementation that reads display-cutout data from the platform WindowInsets it wraps,
 * handing back wrapped ViewEvent or CutoutInfo objects instead of platform types.
 */
package app.core;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class DisplayCutoutInsets extends CompatInsetsImpl {
   public DisplayCutoutInsets(ViewEvent insets, WindowInsets platformInsets) {
      super(insets, platformInsets);
   }

   public ViewEvent consumeDisplayCutout() {
      // Consuming the cutout yields a new platform WindowInsets, which is wrapped through
      // ViewEvent.wrap with a null first argument.
      return ViewEvent.wrap(null, this.platformInsets.consumeDisplayCutout());
   }

   public CutoutInfo getDisplayCutout() {
      DisplayCutout cutout = this.platformInsets.getDisplayCutout();
      // A display with no cutout yields null rather than an empty CutoutInfo.
      if(cutout == null) {
         return null;
      }

      return new CutoutInfo(cutout);
   }

   public boolean equals(Object other) {
      boolean same;
      if(this == other) {
         same = true;
      } else if(!(other instanceof DisplayCutoutInsets)) {
         same = false;
      } else {
         DisplayCutoutInsets insets = (DisplayCutoutInsets)other;
         // Equality needs the platform insets, the root insets and the visibility flags to match;
         // hashCode uses only the platform insets, so equal objects still get equal hashes.
         same = Objects.equals(this.platformInsets, insets.platformInsets) && Objects.equals(this.rootInsets, insets.rootInsets) && InsetsImpl.flagsEqual(this.visibilityFlags, insets.visibilityFlags);
      }

      return same;
   }

   public int hashCode() {
      return this.platformInsets.hashCode();
   }
}
