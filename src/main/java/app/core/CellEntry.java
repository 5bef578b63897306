package app.core;

import android.widget.AdapterView;

/** Told when another item of a selector (a Cell) becomes current. */
public interface CellEntry extends AdapterView.OnItemSelectedListener {
}
