package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;

import java.util.LinkedHashMap;

/**
 * Reading styled attributes, drawing a bitmap into bounds and a few table helpers; as a base
 * class, the emoji support of a text view, which by default changes nothing.
 */
public abstract class AttributeArrayLoader {
    /** Base64 character values: the 6-bit value, -1 for characters that are skipped, -2 for '='. */
    public static final int[] DECODE_TABLE = buildDecodeTable();

    private static int[] buildDecodeTable() {
        int[] table = new int[256];
        java.util.Arrays.fill(table, -1);
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        for (int i = 0; i < alphabet.length(); i++) {
            table[alphabet.charAt(i)] = i;
        }
        table['='] = -2;
        return table;
    }

    /** The styled attributes of a view, in a bundle to read them from and recycle. */
    public static ServiceBundle obtainStyledAttributes(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes) {
        ServiceBundle bundle = new ServiceBundle(context, null, null, 2);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
        bundle.array = typedArray;
        bundle.raw = typedArray;
        return bundle;
    }

    /** The attributes of an XML element, with or without a theme. */
    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attrs, int[] styleable) {
        return theme == null ? resources.obtainAttributes(attrs, styleable) : theme.obtainStyledAttributes(attrs, styleable, 0, 0);
    }

    /** Draws the bitmap scaled to width by height, centred in bounds. */
    public static void drawBitmap(Bitmap bitmap, Canvas canvas, Paint paint, Rect bounds, int width, int height) {
        if (bitmap == null) {
            return;
        }
        int left = bounds.centerX() - width / 2;
        int top = bounds.centerY() - height / 2;
        canvas.drawBitmap(bitmap, null, new Rect(left, top, left + width, top + height), paint);
    }

    /** A map sized for the expected number of entries without growing. */
    public static LinkedHashMap newLinkedHashMap(int expectedSize) {
        return new LinkedHashMap(expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75F + 1.0F));
    }

    public boolean isEnabled() {
        return false;
    }

    public void setEnabled(boolean enabled) {
    }

    public TransformationMethod wrapTransformationMethod(TransformationMethod method) {
        return method;
    }

    public void applyTransformation(boolean includeSurrogatePairs) {
    }

    public InputFilter[] updateFilters(InputFilter[] filters) {
        return filters;
    }
}
