package app.core;

import android.content.Context;

import androidx.core.provider.FontRequest;

/**
 * The emoji font loader as the emoji setup starts it.
 */
public class FontLoader extends EmojiConfigLoader {
    public FontLoader(Context context, FontRequest request) {
        super(context, request);
    }

    public void onEvent(FontLoadCallback callback) {
        load(callback);
    }
}
