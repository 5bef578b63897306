/*
 * Walks the selector's direct children and collects one state set and one colour for each item
 * tag, then builds a ColorStateList from the two parallel arrays in document order. attrs is read
 * at each item start tag, so it must reflect the parser's current element, as an attribute set
 * from Xml.asAttributeSet does.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads a colour selector: the parser stands on the selector tag; each item gives a colour
 * (android:color, with android:alpha) and the states (android:state_...) it applies in.
 */
public final class ColorStateListFactory {
    public static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public static ColorStateList loadColorStateList(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        // Items sit one level below the selector tag the parser starts on.
        int depth = parser.getDepth() + 1;
        ArrayList<int[]> stateSets = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
            int innerDepth = parser.getDepth();
            // An end tag shallower than item depth is the selector's own end tag, which ends the
            // walk.
            if (type == XmlPullParser.END_TAG && innerDepth < depth) {
                break;
            }
            // Tags nested inside an item, and siblings that are not items, are skipped.
            if (type != XmlPullParser.START_TAG || innerDepth > depth || !"item".equals(parser.getName())) {
                continue;
            }
            // Magenta marks an item that has no android:color.
            int color = Color.MAGENTA;
            float alpha = 1.0f;
            ArrayList<Integer> states = new ArrayList<>();
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                int nameRes = attrs.getAttributeNameResource(i);
                if (nameRes == android.R.attr.color) {
                    int resId = attrs.getAttributeResourceValue(i, 0);
                    // A resource reference is resolved against the theme. A literal such as
                    // #ff0000 goes through Color.parseColor instead.
                    color = resId != 0 ? resources.getColor(resId, theme) : Color.parseColor(attrs.getAttributeValue(i));
                } else if (nameRes == android.R.attr.alpha) {
                    alpha = attrs.getAttributeFloatValue(i, 1.0f);
                } else if (nameRes != 0 && attrs.getAttributeName(i).startsWith("state_")) {
                    // A state set to false is stored negated, which ColorStateList reads as "this
                    // state must be off". For example, state_pressed=false adds -state_pressed.
                    states.add(attrs.getAttributeBooleanValue(i, false) ? nameRes : -nameRes);
                }
            }
            int[] stateSet = new int[states.size()];
            for (int i = 0; i < stateSet.length; i++) {
                stateSet[i] = states.get(i);
            }
            // android:alpha scales the colour's own alpha: an alpha of 128 times 0.5 gives 64. The
            // result is clamped to 0..255 and put back over the RGB bits.
            int scaledAlpha = Math.round(Color.alpha(color) * alpha);
            colors.add((color & 0x00FFFFFF) | (Math.max(0, Math.min(255, scaledAlpha)) << 24));
            stateSets.add(stateSet);
        }
        int[] colorArray = new int[colors.size()];
        for (int i = 0; i < colorArray.length; i++) {
            colorArray[i] = colors.get(i);
        }
        // ColorStateList takes the first state set that matches, and an empty set matches any
        // state. That makes the document order of the items significant.
        return new ColorStateList(stateSets.toArray(new int[0][]), colorArray);
    }
}
