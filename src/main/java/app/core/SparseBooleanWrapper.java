/*
 * Wraps a SparseBooleanArray to give it value-based equals and hashCode. Below API 24 a
 * hand-written path is used; from API 24 on, the array's own methods are used.
 */
package app.core;

import android.os.Build;
import android.util.SparseBooleanArray;
import smp.CommonUtils;

public final class SparseBooleanWrapper {

	public final SparseBooleanArray array;

	public SparseBooleanWrapper(SparseBooleanArray array) {
		this.array = array;
	}

	public final int keyAt(int pos) {
		// Rejects positions outside 0 to size minus one before reading the key.
		CommonUtils.checkElementIndex(pos, array.size());
		return array.keyAt(pos);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof SparseBooleanWrapper)) {
			return false;
		} else {
			SparseBooleanWrapper other = (SparseBooleanWrapper) obj;
			SparseBooleanArray otherArray = other.array;
			// Below API 24, two wrappers are equal when they have the same size and the same keys
			// in the same positions.
			if (Build.VERSION.SDK_INT < 24) {
				if (array.size() != otherArray.size()) {
					return false;
				}
				for (int i = 0; i < array.size(); i++) {
					if (this.keyAt(i) != other.keyAt(i)) {
						return false;
					}
				}
				return true;
			}
			return array.equals(otherArray);
		}
	}

	@Override
	public final int hashCode() {
		if (Build.VERSION.SDK_INT < 24) {
			// Starts from the size and folds in each key with a factor of 31. Keys 3 and 7 give 2,
			// then 65, then 2022.
			int hash = array.size();
			for (int i = 0; i < array.size(); i++) {
				hash = hash * 31 + keyAt(i);
			}
			return hash;
		}
		return array.hashCode();
	}
}
