/*
 * Turns a map stream into an import notification when mapFilePath names a .map file, and otherwise
 * fails with a localized error.
 */
package app.core;

import at.mivania.android.planets.R;
import at.mivania.android.util.map.gui.mapsforge.settings.MapsForgeMapsActivity;

import java.io.InputStream;

public final class MapsForgeLoader implements MapLoader {
   public final MapsForgeMapsActivity activity;
   public String mapFilePath = null;
   public Long mapFileSize = null;

   public MapsForgeLoader(MapsForgeMapsActivity activity) {
      this.activity = activity;
   }

   /**
    * mapFilePath must be set before this call. A null path or any other extension, compared
    * case-insensitively, ends in the noMapDataFound message. mapFileSize is passed on as it is and
    * may be null.
    */
   @Override
   public final EventMarker loadMapFile(InputStream stream) {
      try {
         String path = this.mapFilePath;
         MapsForgeMapsActivity activity = this.activity;
         if (path != null) {
            try {
               if (path.toLowerCase().endsWith(".map")) {
                  return new MapImportNotification(activity, new MapInfo(path, this.mapFileSize, stream));
               }
            } catch (Exception e) {
               e.printStackTrace();
               throw e;
            }
         }
         throw new Exception(activity.getString(R.string.noMapDataFound));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as an unchecked type at the call site and the cast is erased, so the
      // original throwable propagates without wrapping.
      throw (T) thrown;
   }
}
