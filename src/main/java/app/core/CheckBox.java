/*
 * Declares a checkable view wrapper whose setter returns a CheckBox so calls can be chained.
 */
package app.core;

import android.view.View;

public interface CheckBox extends ChainedBuilder
{
    CheckBox setChecked(boolean checked);
    boolean isChecked();

    View getView();
}
