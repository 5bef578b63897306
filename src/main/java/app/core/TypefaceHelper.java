package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/** Builds a typeface from the fonts a font provider returned; null when none can be opened. */
public final class TypefaceHelper {
    public static final TypefaceHelper impl = new TypefaceHelper();

    /** Takes the font nearest to the style's weight (bold 700, else 400) and slant. */
    public Typeface createFromFontInfo(Context context, FontVariation[] fonts, int style) {
        int weight = (style & Typeface.BOLD) != 0 ? 700 : 400;
        boolean italic = (style & Typeface.ITALIC) != 0;
        FontVariation best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontVariation font : fonts) {
            int score = Math.abs(font.weight - weight) * 2 + (font.italic == italic ? 0 : 1);
            if (best == null || score < bestScore) {
                best = font;
                bestScore = score;
            }
        }
        if (best == null) {
            return null;
        }
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(best.uri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            return new Typeface.Builder(pfd.getFileDescriptor()).setWeight(best.weight).setItalic(best.italic)
                    .setTtcIndex(best.ttcIndex).build();
        } catch (IOException e) {
            return null;
        }
    }
}
