/*
 * A click listener that calls the stored Callable on each tap and shows anything it throws, errors
 * included, in an exception dialog for the stored context; kind is stored but not read here.
 */
package app.core;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Callable;

/**
 * Kind 5: a tap runs the action; a failure is shown in a dialog.
 */
public final class ActionDispatcher implements View.OnClickListener {
    public final int kind;
    public final Callable action;
    public final Context context;

    public ActionDispatcher(int kind, Callable action, Context context) {
        this.kind = kind;
        this.action = action;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        try {
            this.action.call();
        } catch (Throwable error) {
            DialogUtils.showExceptionDialog(this.context, error);
        }
    }
}
