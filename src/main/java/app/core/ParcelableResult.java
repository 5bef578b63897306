/*
 * Adds no members to Parcelable; it only gives its implementers a distinct type.
 */
package app.core;

import android.os.Parcelable;

public interface ParcelableResult extends Parcelable {
}
