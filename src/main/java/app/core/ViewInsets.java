/*
 * Wraps WindowInsetsCompat in this type. of converts platform insets, and the view lets the
 * conversion take its window's root insets.
 */
package app.core;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

/**
 * The window insets handed to a view.
 */
public class ViewInsets extends WindowInsetsCompat {
    public ViewInsets(WindowInsetsCompat insets) {
        super(insets);
    }

    public static ViewInsets of(WindowInsets insets, View view) {
        return new ViewInsets(WindowInsetsCompat.toWindowInsetsCompat(insets, view));
    }
}
