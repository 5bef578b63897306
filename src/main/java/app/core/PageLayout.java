package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.mivania.android.planets.R;

import java.util.ArrayList;

/**
 * The about screen: pages (see build) in a frame. The first page shows the app's title, a grid of
 * its links and the about text; further pages are added through getRegister().
 */
public final class PageLayout extends RelativeLayout {
    public static final int defaultMode = 0;
    public PageController digits = null;
    public int accentColor = 0;
    public int color = 0;

    public PageLayout(Context context) {
        super(context);
    }

    public final PageController getRegister() {
        return this.digits;
    }

    public static PageController build(final Activity activity, int rawRes, int accentColor, int color, int columns,
                                       boolean leftHanded, String privacyUrl, AboutInfo info) {
        SideDrawer pages = new SideDrawer(activity);
        pages.panel.listVisible = leftHanded;
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = Math.round(8.0f * density);

        LinearLayout about = new LinearLayout(activity);
        about.setOrientation(LinearLayout.VERTICAL);
        about.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(activity);
        title.setText(info.title);
        title.setTextColor(accentColor);
        title.setTextSize(22.0f);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        about.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ArrayList<String> links = new ArrayList<>();
        for (String url : new String[]{info.playUrl, info.huaweiUrl, privacyUrl}) {
            if (url != null && !url.isEmpty()) {
                links.add(url);
            }
        }
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(Math.max(1, columns));
        for (final String url : links) {
            Button button = new Button(activity);
            String host = Uri.parse(url).getHost();
            button.setText(host != null ? host : url);
            button.setAllCaps(false);
            button.setTextColor(color);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        // no app can open the link
                    }
                }
            });
            grid.addView(button);
        }
        about.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        HtmlWebView text = new HtmlWebView(activity);
        text.loadRawHtml(rawRes);
        about.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

        pages.addPage(about, R.string.about, R.drawable.dialog_information_small);
        return pages;
    }
}
