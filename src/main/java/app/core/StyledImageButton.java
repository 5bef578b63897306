package app.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/** An image button that takes its tint and background from the activity's theme. */
public final class StyledImageButton extends AppCompatImageButton {

    public StyledImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
