/*
 * Wraps a platform AlertDialog.Builder so each setter forwards its value and returns this for
 * chaining. setView also keeps the content view, because build() may move it into a new layout.
 * When DialogFactory.createWithTheme has set withToolbar and a view is present, build() stacks a
 * toolbar above the view and hands that toolbar out with the dialog. withToolbar and setView must
 * both be set before build() is called.
 */
package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

/**
 * The app's alert dialog builder: title, icon, message or content view and up to two buttons.
 * create() makes the dialog, show() also shows it.
 */
public class DialogBuilder implements DialogFactoryBuilder {
    /**
     * Every setter writes into this one builder, so later calls for the same part replace earlier
     * ones.
     */
    public final AlertDialog.Builder builder;
    /**
     * This is the context as passed in and is used by build() for the new views; getContext()
     * instead returns the builder's own context, which carries the theme when a theme id was
     * given.
     */
    public final Context context;
    /** Set by DialogFactory.createWithTheme: build() puts a toolbar above the content view. */
    public boolean withToolbar = false;
    /**
     * Stays null until setView is called; without it, build() gives a plain dialog even when a
     * toolbar was asked for.
     */
    public View view = null;

    public DialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public DialogBuilder(Context context, int themeResId) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context, themeResId);
    }

    public final Context getContext() {
        return this.builder.getContext();
    }

    /** A dialog that closes when tapped outside or with back. */
    public DialogBuilder applyDefaults() {
        this.builder.setCancelable(true);
        return this;
    }

    public DialogBuilder setTitle(int titleRes) {
        this.builder.setTitle(titleRes);
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {
        this.builder.setTitle(title);
        return this;
    }

    public DialogBuilder setIcon(Drawable icon) {
        this.builder.setIcon(icon);
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        this.builder.setMessage(message);
        return this;
    }

    /**
     * The view is remembered as well as set, so build() can later re-parent it under the toolbar.
     */
    @Override
    public DialogBuilder setView(View view) {
        this.view = view;
        this.builder.setView(view);
        return this;
    }

    public DialogBuilder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
        this.builder.setPositiveButton(textRes, listener);
        return this;
    }

    public DialogBuilder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        this.builder.setNegativeButton(textRes, listener);
        return this;
    }

    public DialogBuilder setPositiveLabel(CharSequence text, DialogInterface.OnClickListener listener) {
        this.builder.setPositiveButton(text, listener);
        return this;
    }

    public DialogBuilder setNegativeLabel(CharSequence text, DialogInterface.OnClickListener listener) {
        this.builder.setNegativeButton(text, listener);
        return this;
    }

    public Dialog create() {
        return this.builder.create();
    }

    /**
     * Each call goes through create(), so calling show twice makes and shows two separate dialogs.
     */
    public Dialog show() {
        Dialog dialog = create();
        dialog.show();
        return dialog;
    }

    @Override
    public DialogHandle build() {
        // A plain handle is returned when no toolbar was asked for or there is no content view to
        // put under it.
        if (!this.withToolbar || this.view == null) {
            return new DialogHandle(create());
        }
        Toolbar toolbar = new Toolbar(this.context);
        LinearLayout layout = new LinearLayout(this.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 gives the content all the vertical space left below the
        // toolbar, which keeps its own wrapped height.
        layout.addView(this.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        // This replaces the view given to setView with the layout that now holds it, so the dialog
        // shows both the toolbar and the content.
        this.builder.setView(layout);
        // The toolbar is passed along so callers can fill in its title and menu after building.
        return new ToolbarDialogHandle(create(), toolbar);
    }
}
