package app.core;

import android.text.SpannableString;

/** Text that carries styling spans. */
public class SpannedText extends SpannableString {

    public SpannedText(CharSequence source) {
        super(source);
    }
}
