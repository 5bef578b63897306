/*
 * SparseArray of Parcelable values that writes itself as a count, a key array and a value array,
 * and rebuilds itself from that same layout.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class ParcelableSparseArray extends SparseArray implements Parcelable {
  public static final Creator<ParcelableSparseArray> CREATOR = new CreatorFactory2(7);
  @Override
  public final int describeContents() {
    return 0;
  }
  @Override
  
  public final void writeToParcel(Parcel parcel, int flags) {
    int count = size();
    int[] keys = new int[count];
    Parcelable[] values = new Parcelable[count];
    for(int index = 0; index < count; ++index){
      keys[index] = keyAt(index);
     // Every value must be Parcelable, or this cast throws ClassCastException.
     values[index]=  (Parcelable) valueAt(index);
    }
    // The count comes first so the reader can size the key array; the read order must match this
    // write order.
    parcel.writeInt(count);
    parcel.writeIntArray(keys);
    parcel.writeParcelableArray(values, flags);
  }
  public ParcelableSparseArray(Parcel parcel, ClassLoader loader){
    Parcelable[] values;
    int[] keys;
    int count = parcel.readInt();
    keys = new int[count];
    parcel.readIntArray(keys);
    // Values are read with the given class loader, and key i is paired with value i.
    values = parcel.readParcelableArray(loader);
    for(int  index=0;index < count; ++index){
      int key=keys[index];
      Parcelable value = values[index];
      put(key, value);
    }
  }

  public ParcelableSparseArray() {
    super();
  }
}
