package app.core;

import android.content.Context;

/**
 * What the about page shows of the app: its title and store links.
 */
public final class AboutInfo {

    public String title;
    public String playUrl;
    public String huaweiUrl;

    public AboutInfo(Context context) {
        this.title = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
