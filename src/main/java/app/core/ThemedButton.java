package app.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** A button that takes its colours from the activity's theme. */
public class ThemedButton extends AppCompatButton {

    public ThemedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
