/*
 * A single click listener serves three actions, chosen by the mode fixed at construction. Mode 0
 * opens a date range query on the host. Mode 1 applies the current selection from DisplayUtils.
 * Any other mode builds an HTML list from the host's string resources and shows it in HtmlViewer.
 */
package app.core;

import android.view.View;

import java.util.GregorianCalendar;
import java.util.Locale;

public final class ClickActionListener implements View.OnClickListener {

    public final int mode;
    public final ActionHost host;

    public ClickActionListener(ActionHost host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // GregorianCalendar months are zero-based, so these bounds are January 1 of year 0
                // and the last second of December 31, 2999, both in the default time zone.
                long startExtreme = new GregorianCalendar(0, 0, 1, 0, 0, 0).getTimeInMillis();
                long endExtreme = new GregorianCalendar(2999, 11, 31, 23, 59, 59).getTimeInMillis();
                new DateRangeQuery(host, host.activity, startExtreme, endExtreme).show(host.dialogAnchor);
                break;
            case 1:
                host.applySelection(DisplayUtils.getInstance().getSelection());
                break;
            default:
                EclipseBaseActivity activity = host.activity;

                StringBuilder htmlContentBuilder = new StringBuilder();
                htmlContentBuilder.append("<html><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\"><body><ul>");
                // Each resource ID in host.textResIds is resolved through host.context and
                // appended in array order.
                for (int permissionCode : host.textResIds) {
                    htmlContentBuilder.append("");
                    htmlContentBuilder.append(host.context.getString(permissionCode));
                    htmlContentBuilder.append("");
                }
                htmlContentBuilder.append("</ul></body></html>");

                String unicodeEscaped = htmlContentBuilder.toString();
                StringBuilder encodedHtml = new StringBuilder();
                // ASCII characters other than newline are copied unchanged; newlines and any char
                // at or above U+0080 take the other branches, one char (UTF-16 unit) at a time.
                for (int charIndex = 0; charIndex < unicodeEscaped.length(); charIndex++) {
                    char currentChar = unicodeEscaped.charAt(charIndex);
                    if (currentChar == '\n') {
                        encodedHtml.append("");
                    } else if (currentChar < '\u0080') {
                        encodedHtml.append(currentChar);
                    } else {
                        encodedHtml.append(String.format(Locale.getDefault(), "", (int) currentChar));
                    }
                }

                HtmlViewer.show(activity, encodedHtml.toString(), false, false);
        }
    }
}
