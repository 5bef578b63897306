/*
 * Connects ContentInfoCompat to the platform's receive-content call on a View. A null result means
 * the view consumed all of the content. The same object coming back means nothing was consumed, so
 * the original payload is returned. Any other result is wrapped as the remaining content.
 */
package app.core;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ViewContentCompat {
    public static ContentInfoCompat receiveContent(View view, ContentInfoCompat payload) {
        ContentInfo contentInfo = payload.impl.toContentInfo();
        Objects.requireNonNull(contentInfo);
        ContentInfo result = view.performReceiveContent(contentInfo);
        if (result == null) {
            return null;
        }

        return result == contentInfo
                ? payload
                : new ContentInfoCompat(new AngleList(result));
    }

    public static String[] getMimeTypes(View view) {
        // This returns the MIME types the view has declared it accepts, which is null when none
        // were set.
        return view.getReceiveContentMimeTypes();
    }
}
