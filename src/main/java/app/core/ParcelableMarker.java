package app.core;

import android.os.Parcelable;

/**
 * Marks the parcelables that are handed on as they are.
 */
public interface ParcelableMarker extends Parcelable {
}
