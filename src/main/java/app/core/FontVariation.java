/*
 * Keeps one font result a provider returned, as final fields: its content uri, its index within a
 * collection file, its weight, its italic flag and the provider's result code.
 */
package app.core;

import android.net.Uri;

/**
 * One font a font provider returned.
 */
public final class FontVariation {
    public final Uri uri;
    public final int ttcIndex;
    public final int weight;
    public final boolean italic;
    public final int resultCode;

    public FontVariation(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
        this.resultCode = resultCode;
    }
}
