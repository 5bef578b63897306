package app.core;

import android.content.Context;
import android.view.View;

/** The selector of a screen with a toolbar: the drop-down list of items sits above the content. */
public final class HostCellAdapter extends ListCellAdapter {

    public HostCellAdapter(Context context, View content) {
        super(context, content);
        this.spinner.setBackgroundColor(0x20808080);
    }
}
