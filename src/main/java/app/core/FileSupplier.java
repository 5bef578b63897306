/*
 * Supplies a value by kind: 0 gives a ResultItem array sized to the source array, and any other
 * kind gives a file under the app files directory.
 */
package app.core;

import android.content.Context;

import java.io.File;

public final class FileSupplier implements ValueHolder {


    public FileSupplier(final int kind, final Object source) {
        super();

        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object getValue() {
        switch (this.kind) {
            // The source must be an Object[] here; a source of length 3 yields an array of three
            // null slots.
            case 0: return new ResultItem[((Object[]) this.source).length];

            default: {
                final Context context = (Context) this.source;

                return new File(context.getApplicationContext().getFilesDir(),
                                "datastore/ad_quality_data.pb");
            }
        }
    }


    public final int kind;
    public final Object source;
}
