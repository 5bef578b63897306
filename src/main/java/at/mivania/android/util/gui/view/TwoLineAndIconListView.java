/*
 * Collects rows of two text lines plus an icon in a buffer, then turns them into an adapter in one
 * step. Callers add entries first and call populate last. populate copies each buffered row into a
 * three-column RowTable, hands it to a RowAdapter with a layout from PlanetConstants, and empties
 * the buffer, so each later populate call shows only the rows added since the previous one.
 */
package at.mivania.android.util.gui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import planets.PlanetConstants;
import planets.RowTable;

public class TwoLineAndIconListView extends ListView {
	static final Map rowsById = new HashMap();
	private static final int[] viewIds;
	private static final String[] fromKeys;

	private final List rows = new ArrayList();

	static {
		// Paired by index with fromKeys: obj1 fills text1, obj2 fills text2 and obj3 fills icon1.
		viewIds = new int[] { android.R.id.text1, android.R.id.text2, android.R.id.icon1 };
		fromKeys = new String[] {"obj1", "obj2", "obj3"};
	}

	public TwoLineAndIconListView(Context context) {
		super(context);
		initDivider();
	}

	public TwoLineAndIconListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDivider();
	}

	public TwoLineAndIconListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDivider();
	}

	/**
	 * Uses a grey divider, one pixel high.
	 */
	private void initDivider() {
		super.setDivider(new ColorDrawable(Color.rgb(0x60, 0x60, 0x60)));
		super.setDividerHeight(1);
	}

	public final long addEntryWithId(int id, String line1Desc,
			String line2Desc, int coloredCircleIconRes) {
		rows.add(new ListRow(id, line1Desc, line2Desc, coloredCircleIconRes));
		// The caller's id is returned as given, only widened to long.
		return id;
	}

	public final long addEntry(String line1Desc, String line2Desc) {
		ListRow r = new ListRow(line1Desc, line2Desc);
		rows.add(r);
		return r.id;
	}

	@SuppressWarnings("unchecked")
	public final TwoLineAndIconListView populate(Activity context) {

		RowTable table = new RowTable(3);
		for (ListRow r : (List<ListRow>) rows) {
			// An icon object, when set, takes precedence over the resource id; otherwise the
			// resource id is boxed so that the third column always holds an object.
			if (r.icon != null) {
				table.addRow(r.id, new Object[] { r.firstLine, r.secondLine, r.icon });
			} else {
				table.addRow(r.id, new Object[] { r.firstLine, r.secondLine, Integer.valueOf(r.iconResId) });
			}
		}

		this.setAdapter(new RowAdapter(this, context,
				PlanetConstants.listItemLayout, table, fromKeys, viewIds));

		rows.clear();

		return this;
	}
}
