package app.core;

import android.os.IInterface;

/**
 * A polygon on a Google map, held by Google Play services.
 */
public interface PolygonDelegate extends IInterface {
}
