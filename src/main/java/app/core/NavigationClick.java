package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/** An entry of the main menu: a tap starts the entry's screen; primary is the menu's flag for it. */
public final class NavigationClick implements View.OnClickListener {
    public final Object menu;
    public final boolean primary;
    public final Intent intent;

    public NavigationClick(Object menu, boolean primary, Intent intent) {
        this.menu = menu;
        this.primary = primary;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        context.startActivity(this.intent);
    }
}
