/*
 * Gathers static helpers around one shared instance. The instance methods turn Julian centuries
 * (TT or civil) and calendar dates into BodyContext instants, and every centuries overload ends in
 * contextFor. The static methods load drawables and android.resource URIs, write safe-parcel
 * fields whose headers carry a field id and a byte length, tag and log transport messages, and
 * read the program clock reference from a transport stream packet. Each parcel field is written in
 * the same order on one parcel: begin the header, write the payload, finish the header.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.Collections;
import java.util.List;

/**
 * The clock of the engine: makes instants from the engine's time (Julian centuries of TT from
 * J2000.0; the flag says the value counts TT) and from calendar dates. Also the shared helpers for
 * drawables and resource URIs, the field headers of safe parcels and the transport log.
 */
public final class EphemerisProvider {
    /**
     * The single shared instance. getInstance and shared return it, and vectorAt uses it to make
     * its instant.
     */
    public static final EphemerisProvider INSTANCE = new EphemerisProvider();

    public static EphemerisProvider getInstance() {
        return INSTANCE;
    }

    public static EphemerisProvider shared() {
        return INSTANCE;
    }

    /**
     * Returns AdsHelper's own instance, not this class. getProvider does the same.
     */
    public static AdsHelper current() {
        return AdsHelper.getInstance();
    }

    public static AdsHelper getProvider() {
        return AdsHelper.getInstance();
    }

    /**
     * The instant at centuries, shown on the civil clock.
     */
    public final BodyContext contextFor(double centuries, boolean dynamical) {
        return BodyContext.fromCenturies(centuries, dynamical);
    }

    /**
     * This method and the others down to contextAt each pass their arguments straight to
     * contextFor.
     */
    public final BodyContext fromJulianCenturies(double centuries, boolean dynamical) {
        return contextFor(centuries, dynamical);
    }

    public final BodyContext forTime(double centuries, boolean dynamical) {
        return contextFor(centuries, dynamical);
    }

    public final BodyContext timeAt(double centuries, boolean dynamical) {
        return contextFor(centuries, dynamical);
    }

    public final BodyContext toDate(double centuries, boolean dynamical) {
        return contextFor(centuries, dynamical);
    }

    public final BodyContext getEphemeris(double centuries, boolean dynamical) {
        return contextFor(centuries, dynamical);
    }

    public final BodyContext at(double centuries, boolean dynamical) {
        return contextFor(centuries, dynamical);
    }

    public final BodyContext atJulianDay(double centuries, boolean dynamical) {
        return contextFor(centuries, dynamical);
    }

    public final BodyContext contextAt(double centuries, boolean dynamical) {
        return contextFor(centuries, dynamical);
    }

    /**
     * The present instant from the system clock. The false flag marks the millis as civil time,
     * not TT.
     */
    public final BodyContext currentContext() {
        return BodyContext.fromMillis(System.currentTimeMillis(), false);
    }

    /**
     * Midnight at the start of a day (month 1 to 12) in the default time zone.
     */
    public final BodyContext dateOf(int year, int month, int day) {
        return BodyContext.ofLocalDate(year, month, day);
    }

    /**
     * The Sun's geocentric position, ecliptic and equinox of J2000.0, in AU.
     */
    public static OrbitalState vectorAt(double centuries) {
        // Scaling Earth's heliocentric position by -1 gives the Sun as seen from Earth. The
        // instant is built with the flag set to true because centuries already counts TT.
        return Planet.EARTH.getOrbitalElements(INSTANCE.contextFor(centuries, true)).positionAt(centuries).scale(-1.0);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return getDrawable(context, resId);
    }

    public static Drawable getIcon(Context context, int resId) {
        return getDrawable(context, resId);
    }

    public static Drawable getIconDrawable(Context context, int resId) {
        return getDrawable(context, resId);
    }

    public static Uri getUri(Context context, int resId) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE).authority(context.getPackageName())
                .appendPath(Integer.toString(resId)).build();
    }

    public static Uri getImageUri(Context context, int resId) {
        return getUri(context, resId);
    }

    public static Uri uriFor(Context context, Integer resId) {
        // Unboxing a null resId throws NullPointerException.
        return ResourceUtils.getUri(context, resId.intValue());
    }

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    public static void applyPadding(View view, int padding) {
        view.setPadding(padding, padding, padding, padding);
    }

    /**
     * Starts an object of a safe parcel; the returned position goes to finishObjectHeader.
     */
    public static int beginObjectHeader(Parcel parcel, int id) {
        // The top 16 bits set to 0xFFFF mark a header whose length follows in its own int, so id
        // must fit in the low 16 bits. The 0 written next is a placeholder that finishObjectHeader
        // overwrites.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        // The position just past the placeholder, where the object's body begins.
        return parcel.dataPosition();
    }

    public static int beginHeader(Parcel parcel, int id) {
        return beginObjectHeader(parcel, id);
    }

    public static int beginObject(Parcel parcel, int id) {
        return beginObjectHeader(parcel, id);
    }

    /**
     * Writes the length of everything written since start into its header.
     */
    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // Steps back over the 4-byte placeholder to write the length, then returns to the end so
        // later writes follow the object. Example: start 108 and end 132 write 24 at position 104.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void finishHeader(Parcel parcel, int start) {
        finishObjectHeader(parcel, start);
    }

    public static void endHeader(Parcel parcel, int start) {
        finishObjectHeader(parcel, start);
    }

    public static void endObject(Parcel parcel, int start) {
        finishObjectHeader(parcel, start);
    }

    /**
     * The header of field id holding size bytes.
     */
    public static void writeHeader(Parcel parcel, int id, int size) {
        // A size of 0xFFFF or more can't fit the 16-bit field, so it takes the long form. For
        // example, id 2 with size 4 gives the single int 0x00040002, while size 70000 gives
        // 0xFFFF0002 followed by 70000.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        writeHeader(parcel, id, size);
    }

    /**
     * A null value writes nothing.
     */
    public static void writeString(Parcel parcel, int id, String value) {
        // For null nothing is written, not even a header, so the field is simply absent.
        if (value != null) {
            int start = beginObjectHeader(parcel, id);
            parcel.writeString(value);
            finishObjectHeader(parcel, start);
        }
    }

    /**
     * A null value writes nothing.
     */
    public static void writeByteArray(Parcel parcel, int id, byte[] value) {
        if (value != null) {
            int start = beginObjectHeader(parcel, id);
            parcel.writeByteArray(value);
            finishObjectHeader(parcel, start);
        }
    }

    public static void writeStringField(Parcel parcel, int id, String value) {
        writeString(parcel, id, value);
    }

    public static void writeList(Parcel parcel, int id, List list) {
        if (list != null) {
            int start = beginObjectHeader(parcel, id);
            parcel.writeList(list);
            finishObjectHeader(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = beginObjectHeader(parcel, id);
            value.writeToParcel(parcel, flags);
            finishObjectHeader(parcel, start);
        }
    }

    public static void writeBinder(Parcel parcel, int id, IBinder binder) {
        if (binder != null) {
            int start = beginObjectHeader(parcel, id);
            parcel.writeStrongBinder(binder);
            finishObjectHeader(parcel, start);
        }
    }

    public static String getLogTag(String name) {
        return "TRuntime." + name;
    }

    public static void logError(String name, String message, Throwable error) {
        Log.e(getLogTag(name), message, error);
    }

    public static void logDebug(String name, String format, Object arg) {
        String tag = getLogTag(name);
        // The level is checked first so that String.format runs only when debug logging is on for
        // the tag.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }

    /**
     * The program clock reference of the transport stream packet at start when it belongs to
     * pid, else C.TIME_UNSET.
     */
    public static long readPcr(ParsableByteArray packet, int start, int pid) {
        packet.setPosition(start);
        // The 4 header bytes plus the adaptation field length byte must all be present.
        if (packet.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        // Reads the four header bytes as one int: the sync byte on top, then the flags and PID,
        // then the scrambling, adaptation control and continuity counter bits.
        int header = packet.readInt();
        // Rejects a packet that has the transport error indicator set, belongs to another PID (the
        // 13 bits under 0x1FFF00, shifted down), or has no adaptation field (bit 0x20).
        if ((header & 0x800000) != 0 || ((header & 0x1FFF00) >> 8) != pid || (header & 0x20) == 0) {
            return -9223372036854775807L;
        }
        int adaptationLength = packet.readUnsignedByte();
        // Seven bytes are needed: the flags byte plus the six-byte PCR. The stated length must
        // cover them and the packet must still hold them.
        if (adaptationLength >= 7 && packet.bytesLeft() >= 7) {
            int flags = packet.readUnsignedByte();
            // 0x10 is the PCR flag.
            if ((flags & 0x10) == 0x10) {
                int[] b = new int[5];
                for (int i = 0; i < 5; i++) {
                    b[i] = packet.readUnsignedByte();
                }
                // Builds the 33-bit PCR base from the 32 bits of the first four bytes, shifted
                // left by one, plus the top bit of the fifth byte. The reserved bits and the
                // extension are not used. For example, bytes 00 00 00 01 80 give 2 | 1 = 3.
                return ((long) b[0] << 25) | ((long) b[1] << 17) | ((long) b[2] << 9) | ((long) b[3] << 1) | ((long) b[4] >> 7);
            }
        }
        return -9223372036854775807L;
    }
}
