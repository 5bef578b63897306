package app.core;

import android.os.IInterface;

/**
 * A polyline on a Google map, held by Google Play services.
 */
public interface PolylineDelegate extends IInterface {
}
