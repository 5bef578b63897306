/*
 * Renders the BodyIconDrawable icons of a star system dialog to bitmaps through the given
 * executor. When the task completes, each rendered icon is replaced by a BitmapDrawable at the
 * same list position. The dialog is then filled once; its populated flag stops later runs from
 * filling it again.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Renders the star icons of a multiple-star dialog off the main thread, then fills the dialog with
 * the stars, their icons and their data.
 */
public final class ImageLoadTask extends AsyncTaskBase {
    public final StarSystemDialog dialog;

    public ImageLoadTask(StarSystemDialog dialog) {
        this.dialog = dialog;
    }

    public final void executeOn(Executor executor) {
        execute(executor);
    }

    @Override
    public final Object doInBackground() {
        List<Bitmap> bitmaps = new ArrayList<>();
        for (Object icon : this.dialog.icons) {
            if (icon instanceof BodyIconDrawable) {
                BodyIconDrawable drawable = (BodyIconDrawable) icon;
                bitmaps.add(drawable.factory.createBitmap(drawable.getIntrinsicWidth()));
            } else {
                // The null placeholder keeps the bitmap list aligned with icons, so index i in
                // onPostExecute still matches icon i.
                bitmaps.add(null);
            }
        }
        return bitmaps;
    }

    @Override
    public final void onPostExecute(TaskResult result) {
        if (result.value != null) {
            List<Bitmap> bitmaps = (List<Bitmap>) result.value;
            for (int i = 0; i < bitmaps.size(); i++) {
                if (bitmaps.get(i) != null) {
                    this.dialog.icons.set(i, new BitmapDrawable(this.dialog.activity.getResources(), bitmaps.get(i)));
                }
            }
        }
        // This also runs when no bitmaps came back, and the dialog is then filled with the
        // unrendered icons.
        if (!this.dialog.populated) {
            this.dialog.populated = true;
            this.dialog.populate(this.dialog.column);
        }
    }
}
