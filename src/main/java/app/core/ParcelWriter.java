package app.core;

import android.content.Context;
import android.net.Uri;

/** The web address a link string resource holds. */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static Uri linkFor(Context context, int linkId) {
        return Uri.parse(context.getString(linkId));
    }
}
