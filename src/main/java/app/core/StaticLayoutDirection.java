/*
 * Sets a StaticLayout.Builder's text direction from the TextView. It passes
 * "getTextDirectionHeuristic" and FIRSTSTRONG_LTR as the default to
 * TextSizeHelper.invokeOrDefault, then casts the result.
 */
package app.core;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class StaticLayoutDirection extends LayoutDirectionHelper
{
    @Override
    public void applyTextDirection(final StaticLayout.Builder builder, final TextView textView) {
        builder.setTextDirection((TextDirectionHeuristic)TextSizeHelper.invokeOrDefault(textView, "getTextDirectionHeuristic", TextDirectionHeuristics.FIRSTSTRONG_LTR));
    }
}
