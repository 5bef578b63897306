package app.core;

import android.os.IInterface;

/**
 * A marker on a Google map, held by Google Play services.
 */
public interface MarkerDelegate extends IInterface {
}
