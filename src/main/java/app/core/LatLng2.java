/*
 * Holds a range-checked latitude and longitude pair with value equality; its EventSink apply
 * leaves the metadata builder untouched.
 */
package app.core;

import androidx.media3.common.MediaMetadata;

import smp.CommonUtils;

public final class LatLng2 implements EventSink {
	public final float latitude;
	public final float longitude;

	public LatLng2(float latitude, float longitude) {

		// Latitude must lie in [-90, 90] and longitude in [-180, 180], ends included; NaN fails
		// every comparison, so it never meets this condition.
		CommonUtils.checkArgumentMessage("Invalid latitude or longitude",
				latitude >= -90.0F && latitude <= 90.0F && longitude >= -180.0F && longitude <= 180.0F);
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public final void apply(MediaMetadata.Builder builder) {
		return;
	}

	@Override
	public final boolean equals(Object obj) {
		LatLng2 other;
		float mine;
		float theirs;
		if (this == obj) {
			return true;
		} else if (obj == null || LatLng2.class != obj.getClass()) {
			return false;
		}
		boolean same;
		compare: {
			other = (LatLng2) obj;
			mine = this.latitude;
			theirs = other.latitude;
			// Both coordinates are compared with ==, so equality is exact, with no tolerance.
			if (mine == theirs) {
				same = true;
			} else {
				same = false;
			}

			if (same) {
				mine = this.longitude;
				theirs = other.longitude;
				if (mine == theirs) {
					same = true;
					break compare;
				}
			}

			same = false;
		}

		if (same) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		// 527 is 17 * 31, the seed folded in. For example, latitude bits b1 and longitude bits b2
		// give (b1 + 527) * 31 + b2.
		return (Float.floatToIntBits(this.latitude) + 527) * 31 + Float.floatToIntBits(this.longitude);
	}

	@Override
	public final String toString() {
		float lat;
		float lng;
		lat = this.latitude;
		lng = this.longitude;
		// 26 is the length of the two fixed labels, 14 plus 12.
		return new StringBuilder(String.valueOf(lat).length() + 26 + String.valueOf(lng).length())
				.append("xyz: latitude=").append(lat).append(", longitude=").append(lng).toString();
	}
}
