package app.core;

import android.content.Context;
import android.view.View;

/** The help icon of a settings group: kind 0 shows the help text (a string resource) in a dialog. */
public final class HelpClickListener implements View.OnClickListener {
    public final int helpRes;
    public final int kind;
    public final Context context;

    public HelpClickListener(int helpRes, int kind, Context context) {
        this.helpRes = helpRes;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        DialogUtils.showInfoDialog(this.context, this.context.getText(this.helpRes), null);
    }
}
