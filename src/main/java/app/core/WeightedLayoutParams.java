/*
 * Margin layout params extended with weight, expanded, priority and position fields. The four
 * constructors mirror MarginLayoutParams, building from XML attributes, from a width and height,
 * or from existing params.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class WeightedLayoutParams extends ViewGroup.MarginLayoutParams {

    public float weight;
    public boolean expanded;
    public int priority;
    public int position;

    public WeightedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeightedLayoutParams(int width, int height) {
        super(width, height);
        position = 0;
    }

    public WeightedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public WeightedLayoutParams(ViewGroup.MarginLayoutParams layoutParams) {
        super(layoutParams);
    }
}
