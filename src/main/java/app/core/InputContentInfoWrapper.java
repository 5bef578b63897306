/*
 * Adapts Android's InputContentInfo to ContentInfoHandle. It forwards each getter and
 * requestPermission to the wrapped object and returns that object unchanged from unwrap.
 */
package app.core;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements ContentInfoHandle {
    public final InputContentInfo info;

    /**
     * Builds a new platform object from the content URI, the description and the link URI.
     */
    public InputContentInfoWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.info = new InputContentInfo(uri, clipDescription, uri2);
    }

    /**
     * Wraps an existing object; anything other than an InputContentInfo fails here with
     * ClassCastException.
     */
    public InputContentInfoWrapper(Object obj) {
        this.info = (InputContentInfo) obj;
    }

    @Override
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    @Override
    public final void requestPermission() {
        this.info.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    @Override
    public final Object unwrap() {
        return this.info;
    }
}
