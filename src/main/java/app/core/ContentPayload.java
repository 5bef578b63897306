package app.core;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content an input method offers: its URI, description and link.
 */
public interface ContentPayload {
    Uri getUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getParcelable();

    void requestPermission();
}
