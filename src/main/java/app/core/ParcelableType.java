/*
 * Like ParcelableResult, declares nothing beyond Parcelable and serves only as a separate type.
 */
package app.core;

import android.os.Parcelable;

public interface ParcelableType extends Parcelable {
}
