/*
 * Builds a dialog with a single number field from arguments that the subclass supplies.
 * onCreateDialog first calls prepareArguments. It then reads the bounds, the start value, the
 * title and the icon from the bundle. The OK button parses the typed text and calls onValueEntered
 * only for a number within the bounds; anything else opens an error dialog.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import at.mivania.android.planets.R;

/**
 * A dialog that asks for a whole number. The subclass fills the arguments in prepareArguments:
 * "title", the bounds "mini" and "maxi", an initial "value" and the icon "materialDrawableId";
 * a number within the bounds is handed to onValueEntered.
 */
public abstract class InputDialogBase extends BaseDialogFragment2 {

    public abstract void prepareArguments(HostActivity hostActivity);

    public abstract void onValueEntered(int value);

    public final Bundle getArgs() {
        return this.arguments;
    }

    public final String getResourceString(int resId) {
        return getHostActivity().getString(resId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final HostActivity activity = getHostActivity();
        // This must run before the bundle is read, because the subclass fills the bundle here.
        prepareArguments(activity);
        final Bundle args = this.arguments;
        // Missing bounds default to the whole int range, so only the text has to parse.
        final int min = args.getInt("mini", Integer.MIN_VALUE);
        final int max = args.getInt("maxi", Integer.MAX_VALUE);
        final EditText input = new EditText(activity);
        // The minus sign is allowed only when the lower bound is negative.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | (min < 0 ? InputType.TYPE_NUMBER_FLAG_SIGNED : 0));
        input.setSingleLine();
        if (args.containsKey("value")) {
            input.setText(String.valueOf(args.getInt("value")));
            // The start value is selected, so typing replaces it.
            input.selectAll();
        }
        FrameLayout frame = new FrameLayout(activity);
        // 16 dp of padding on the sides and half of that on top, none at the bottom.
        int padding = Math.round(DimensUtils.dpToPx(activity, 16.0f));
        frame.setPadding(padding, padding / 2, padding, 0);
        frame.addView(input);
        DialogBuilder builder = DialogFactory.create(activity).setView(frame);
        CharSequence title = args.getCharSequence("title");
        if (title != null) {
            builder.setTitle(title);
        }
        // An id of 0 means no icon is set.
        int icon = args.getInt("materialDrawableId", 0);
        if (icon != 0) {
            builder.setIcon(ContextCompat.getDrawable(activity, icon));
        }
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Empty text, non-digits or a number outside the int range throws
                    // NumberFormatException and reaches the error dialog below.
                    int value = Integer.parseInt(input.getText().toString().trim());
                    // Both bounds are inclusive: with mini 1 and maxi 10, "10" is accepted and
                    // "11" shows the error.
                    if (value >= min && value <= max) {
                        onValueEntered(value);
                    } else {
                        DialogUtils.showErrorDialog(activity, activity.getString(R.string.unknownError));
                    }
                } catch (NumberFormatException e) {
                    DialogUtils.showErrorDialog(activity, activity.getString(R.string.unknownError));
                }
            }
        });
        // The cancel button has no listener, so onValueEntered is not called.
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
