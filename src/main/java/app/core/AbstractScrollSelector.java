/*
 * Abstract horizontal scroll view that also listens for adapter item selections; its constructor
 * hands a null context to the superclass.
 */
package app.core;

import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class AbstractScrollSelector extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
   protected AbstractScrollSelector() {
      super(null);
   }
}
