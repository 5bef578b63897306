/*
 * Carries an int code and a string message through a Parcel, rebuilt by CREATOR in the same field
 * order that writeToParcel writes.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** A result sent one way through a binder: a code and a message. */
public final class ResultRecord implements Parcelable {
    public static final Creator<ResultRecord> CREATOR = new Creator<ResultRecord>() {
        @Override
        public ResultRecord createFromParcel(Parcel in) {
            // The int must be read before the string, matching writeToParcel; swapping the order
            // would misread the parcel.
            return new ResultRecord(in.readInt(), in.readString());
        }

        @Override
        public ResultRecord[] newArray(int size) {
            return new ResultRecord[size];
        }
    };

    public final int code;
    public final String message;

    public ResultRecord(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final int describeContents() {
        // Zero means the record holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.code);
        out.writeString(this.message);
    }
}
