/*
 * Keeps only the Context it is constructed with, in a final field.
 */
package app.core;

import android.content.Context;

public final class SignalsProvider {
    public final Context context;

    public SignalsProvider(Context context) {
        this.context = context;
    }
}
