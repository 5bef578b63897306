/*
 * Gathers the parts of a received piece of content (clip, source flags, link URI and extras) and
 * builds a ContentInfoCompat from them through its builder.
 */
package app.core;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/**
 * Builds received content below API 31: the clip, its source (flags), a link and extras.
 */
public final class LegacyContentBuilder implements ContentBuilder {
    /**
     * data and flags have no setters here, so they must be assigned directly before build is
     * called.
     */
    public ClipData data;
    public int flags;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public Object build() {
        // The link URI and extras are passed on even when unset, so a null field gives content
        // without that part.
        return new ContentInfoCompat.Builder(this.data, this.flags).setLinkUri(this.linkUri).setExtras(this.extras).build();
    }
}
