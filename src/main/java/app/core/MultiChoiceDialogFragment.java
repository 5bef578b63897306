/*
 * Builds a check-box dialog from the arguments bundle, with the boxes laid out row by row in
 * equal-width columns inside a scroll view. prepareArguments runs before the bundle is read, so
 * the subclass can fill it at the moment the dialog is created. Cancel just closes the dialog
 * without a callback.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A dialog of check boxes. The subclass fills the arguments in prepareArguments: "title", the
 * labels "text[]", their initial states "checked[]" and the number of "columns"; OK writes the
 * states into "checked[]" and hands them to onChoicesSelected.
 */
public abstract class MultiChoiceDialogFragment extends BaseDialogFragment2 {

    public abstract void prepareArguments(HostActivity hostActivity);

    public abstract void onChoicesSelected(boolean[] checked);

    public final Bundle requireArgs() {
        return this.arguments;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final HostActivity activity = getHostActivity();
        prepareArguments(activity);
        final Bundle args = this.arguments;
        final CharSequence[] labels = args.getCharSequenceArray("text[]");
        final boolean[] initial = args.getBooleanArray("checked[]");
        // A missing, zero or negative column count becomes 1. With no labels, the dialog shows an
        // empty list.
        final int columns = Math.max(1, args.getInt("columns", 1));
        final int count = labels == null ? 0 : labels.length;
        final CheckBox[] boxes = new CheckBox[count];
        final LinearLayout table = new LinearLayout(activity);
        table.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(DimensUtils.dpToPx(activity, 16.0f));
        table.setPadding(padding, padding / 2, padding, 0);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A new row starts every columns boxes. With 3 columns, boxes 0, 3 and 6 open rows, so
            // 7 labels give rows of 3, 3 and 1.
            if (i % columns == 0) {
                row = new LinearLayout(activity);
                row.setOrientation(LinearLayout.HORIZONTAL);
                table.addView(row);
            }
            boxes[i] = new CheckBox(activity);
            boxes[i].setText(labels[i]);
            // A box with no matching initial state starts checked; this happens when the array is
            // missing or shorter than the labels.
            boxes[i].setChecked(initial == null || i >= initial.length || initial[i]);
            // Width 0 with weight 1 splits each row evenly; in a short last row, the fewer boxes
            // share the full width between them.
            row.addView(boxes[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        }
        final ScrollView scroll = new ScrollView(activity);
        scroll.addView(table);
        DialogBuilder builder = DialogFactory.create(activity).setView(scroll);
        CharSequence title = args.getCharSequence("title");
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // the states land in the array given, as Android's multi-choice lists do
            boolean[] checked = initial != null && initial.length == count ? initial : new boolean[count];
            for (int i = 0; i < count; i++) {
                checked[i] = boxes[i].isChecked();
            }
            onChoicesSelected(checked);
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
