package app.core;

import android.view.inputmethod.EditorInfo;

/**
 * Sets the accepted content MIME types on an {@link EditorInfo}.
 */
public abstract class EditorInfoUtils {

    /**
     * @param editor editor info to update
     * @param list   accepted MIME types
     */
    public static void setContentMimeTypes(final EditorInfo editor, final String[] list) {
        editor.contentMimeTypes = list;
    }
}
