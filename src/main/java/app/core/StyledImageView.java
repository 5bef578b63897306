package app.core;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view that takes its tint from the activity's theme. */
public final class StyledImageView extends AppCompatImageView {

    public StyledImageView(Context context) {
        super(context);
    }
}
