package app.core;

import android.view.View;

/** Builds a dialog around a content view; build() gives the handle of the new dialog. */
public interface DialogFactoryBuilder {
    DialogFactoryBuilder setView(View view);

    DialogHandle build();
}
