package app.core;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds the content a view receives.
 */
public interface ContentBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    Object build();
}
