package app.core;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ContentInfoCompat;

/**
 * The window side of a screen that the system bar controllers and the content commit work on:
 * the decor view with its keyboard callbacks, or an inserted clip with its source.
 */
public final class ActivityHost implements ContentBuilder {

    public final View view;
    public final HostCallbacks callbacks;
    public final ClipData clip;
    public final int source;
    public Object info;
    public Uri linkUri;
    public Bundle extras;

    public ActivityHost(View view) {
        this.view = view;
        this.callbacks = new HostCallbacks(view);
        this.clip = null;
        this.source = 0;
    }

    public ActivityHost(ClipData clip, int source) {
        this.view = null;
        this.callbacks = null;
        this.clip = clip;
        this.source = source;
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /** The inserted clip as content, with its source, link and extras. */
    @Override
    public Object build() {
        return new ContentInfoCompat.Builder(this.clip, this.source).setLinkUri(this.linkUri).setExtras(this.extras).build();
    }
}
