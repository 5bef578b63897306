package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads the parcelables of the app by kind: 4 back stack records, 5 lists of them, 6 byte
 * parcels, 18 binder parcels, 23 search results. The field-numbered ones are read as their
 * writeToParcel writes them: a header per field (id in the low 16 bits, size in the high ones or
 * in the next int). It also carries the ad parameters of a request: adapter, request id, format.
 */
public final class CreatorFactory implements Parcelable.Creator {
    public static final String[] FORMAT_NAMES = {"banner", "interstitial", "rewarded", "rewarded_interstitial", "native", "app_open_ad"};

    public final int kind;
    public String adapterId;
    public String requestId;
    public int format;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    public static String formatName(int format) {
        return format >= 0 && format < FORMAT_NAMES.length ? FORMAT_NAMES[format] : "unknown";
    }

    private static int sizeOf(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >>> 16) & 0xFFFF : parcel.readInt();
    }

    /** The position where the object starting here ends. */
    private static int objectEnd(Parcel parcel) {
        int header = parcel.readInt();
        int size = sizeOf(parcel, header);
        return parcel.dataPosition() + size;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 4:
                return new BackStackRecordState(parcel);
            case 5:
                return new ParcelableLists(parcel);
            default:
                break;
        }
        int end = objectEnd(parcel);
        int version = 1;
        int type = 1;
        int code = 0;
        byte[] bytes = null;
        IBinder binder = null;
        ArrayList list = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = header & 0xFFFF;
            int size = sizeOf(parcel, header);
            int next = parcel.dataPosition() + size;
            switch (this.kind * 100 + id) {
                case 601:
                    version = parcel.readInt();
                    break;
                case 602:
                    bytes = parcel.createByteArray();
                    break;
                case 603:
                    type = parcel.readInt();
                    break;
                case 1802:
                    binder = parcel.readStrongBinder();
                    break;
                case 2301:
                    code = parcel.readInt();
                    break;
                case 2302:
                    list = parcel.readArrayList(CreatorFactory.class.getClassLoader());
                    break;
                default:
                    break;
            }
            parcel.setDataPosition(next);
        }
        parcel.setDataPosition(end);
        switch (this.kind) {
            case 6:
                return new BytesParcel(bytes, version, type);
            case 18:
                return new ParcelableBinder(binder);
            default:
                return new SearchResults(code, list);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 4:
                return new BackStackRecordState[size];
            case 5:
                return new ParcelableLists[size];
            case 6:
                return new BytesParcel[size];
            case 18:
                return new ParcelableBinder[size];
            default:
                return new SearchResults[size];
        }
    }
}
