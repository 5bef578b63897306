package app.core;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.Locale;

/** The id a device is known by in lists of test devices: the MD5 of its Android id, in capitals. */
public final class DeviceIds {

    public static String hashedId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "emulator";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
