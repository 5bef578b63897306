/*
 * Lays out fields in TableLayout columns placed side by side in a horizontal root, appending each
 * item to the current row of the current column and recording keyed fields in elements. Each form
 * built with a context registers weakly in the static FORMS registry under that context, so a key
 * missing here is looked up in the other forms of the same context. Building ends with finish,
 * which trims a trailing empty row, and optionally wrap, which puts the result in a scroll view.
 * The alarm constructor creates no views at all.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Builds a settings form row by row: labels, headings and fields, each field found again by its
 * key. Forms built for the same screen find each other's fields. Also carries the scheduling
 * settings of the background work (alarm, schedulerLimit) where it stands for those.
 */
public class Configuration2 {

    /** Forms of each screen, so that a field of a nested form is found from the outer one. */
    private static final WeakHashMap<Context, List<WeakReference<Configuration2>>> FORMS = new WeakHashMap<>();

    /**
     * Null in the alarm constructor, where root, table and row are also null and only alarm and
     * schedulerLimit carry values.
     */
    public final Context context;
    /**
     * Compact halves the padding (2 instead of 4 density units) and shrinks headings from 18 to 14
     * sp.
     */
    public final boolean compact;
    /**
     * Each column is added with width 0 and weight 1, so all columns share the root's width
     * equally.
     */
    public final LinearLayout root;
    public TableLayout table;
    /**
     * The row items are added to; null right after newColumn or finish, so the next addView
     * creates one then.
     */
    public TableRow row;
    /**
     * Keyed fields in the order added; a second field with the same key replaces the first in this
     * map.
     */
    public final LinkedHashMap<String, ViewLayer> elements = new LinkedHashMap<>();
    public final HashMap<String, List<String>> radioGroups = new HashMap<>();
    /**
     * Every row in creation order across all columns, so getRow counts through earlier columns
     * too.
     */
    public final ArrayList<TableRow> rows = new ArrayList<>();
    /** Forms put into this one's rows, held here so that their fields stay found. */
    public final ArrayList<Configuration2> groups = new ArrayList<>();
    /**
     * Starts as root; wrap replaces it with the scroll view holding the previous view.
     */
    public View view;
    /**
     * Set while a radio group unchecks its other members, so their listeners return early.
     */
    private boolean grouping;

    /** The factory the form was made by; the app makes all its forms with the shared one. */
    public AdsHelper helper = AdsHelper.getInstance();

    public Object alarm;
    /**
     * The first constructor leaves alarm null and this at its default of 20.
     */
    public int schedulerLimit = 20;

    public Configuration2(Context context, boolean compact) {
        this.context = context;
        this.compact = compact;
        this.root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        this.view = root;
        newColumn();
        // FORMS is static and shared by all forms, hence the lock; weak keys and weak references
        // keep the registry from holding either a context or a form alive.
        synchronized (FORMS) {
            List<WeakReference<Configuration2>> forms = FORMS.get(context);
            if (forms == null) FORMS.put(context, forms = new ArrayList<>());
            forms.add(new WeakReference<>(this));
        }
    }

    /** Scheduling settings of the background work. */
    public Configuration2(Object alarm, int schedulerLimit) {
        this.context = null;
        this.compact = false;
        this.root = null;
        this.alarm = alarm;
        this.schedulerLimit = schedulerLimit;
    }

    private int padding() {
        // For example density 2.625 gives 2.625 × 4 = 10.5, rounded to 11 pixels, or 5.25 rounded
        // to 5 when compact.
        return Math.round(context.getResources().getDisplayMetrics().density * (compact ? 2f : 4f));
    }

    protected Configuration2 addView(View v, int span) {
        // A span of zero or less becomes 1, and every item gets the same padding as its four
        // margins.
        if (row == null) nextRow();
        final TableRow.LayoutParams lp = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.span = Math.max(1, span);
        lp.gravity = Gravity.CENTER_VERTICAL;
        final int p = padding();
        lp.setMargins(p, p, p, p);
        row.addView(v, lp);
        return this;
    }

    private TextView textView(CharSequence text) {
        final TextView tv = new TextView(context);
        tv.setText(text);
        return tv;
    }

    // rows and columns

    public Configuration2 nextRow() {
        // Always starts a fresh row even when the current one is empty, so repeated calls leave
        // empty rows; finish removes only the last.
        row = new TableRow(context);
        table.addView(row);
        rows.add(row);
        return this;
    }

    /**
     * newRow, endRow, end and finishSection are all just nextRow.
     */
    public Configuration2 newRow() {
        return nextRow();
    }

    public Configuration2 endRow() {
        return nextRow();
    }

    public Configuration2 end() {
        return nextRow();
    }

    /** Starts a new column of rows beside the ones so far. */
    public Configuration2 newColumn() {
        table = new TableLayout(context);
        root.addView(table, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // Reset so the first item of the new column creates its own row instead of leaving an
        // empty one.
        row = null;
        return this;
    }

    public final TableRow getRow(int index) {
        return rows.get(index);
    }

    public Configuration2 stretchColumn(int column, boolean stretch) {
        // Stretching, shrinking and stretchColumns act on the current column's table only.
        table.setColumnStretchable(column, stretch);
        return this;
    }

    public Configuration2 stretchColumns() {
        table.setStretchAllColumns(true);
        return this;
    }

    public Configuration2 adjustForLandscape() {
        return stretchColumns();
    }

    public Configuration2 setScrollableColumn(int column) {
        // Shrinkable and stretchable together let the column take spare width and wrap its content
        // when the row is too wide.
        table.setColumnShrinkable(column, true);
        return stretchColumn(column, true);
    }

    // texts

    public Configuration2 addHeading(int titleRes, int span) {
        // A row that already holds items is closed first so the heading stands on its own row, and
        // the row after it starts the next content.
        if (row != null && row.getChildCount() > 0) nextRow();
        final TextView tv = textView(context.getText(titleRes));
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setTextSize(compact ? 14f : 18f);
        addView(tv, span);
        return nextRow();
    }

    public Configuration2 section(int titleRes, int span) {
        return addHeading(titleRes, span);
    }

    public Configuration2 addTitle(int titleRes, int span) {
        return addHeading(titleRes, span);
    }

    public Configuration2 addGroup(int titleRes) {
        // Spans four table columns.
        return addHeading(titleRes, 4);
    }

    public Configuration2 finishSection() {
        return nextRow();
    }

    public Configuration2 addLabel(int textRes) {
        return addView(textView(context.getText(textRes)), 1);
    }

    public Configuration2 addLabel(int textRes, int span) {
        return addView(textView(context.getText(textRes)), span);
    }

    public Configuration2 label(int textRes) {
        return addLabel(textRes);
    }

    public Configuration2 addText(String text) {
        return addView(textView(text), 1);
    }

    public Configuration2 text(String text) {
        return addText(text);
    }

    public Configuration2 setUnit(String unit) {
        return addText(unit);
    }

    public Configuration2 withSuffix(String unit) {
        return setUnit(unit);
    }

    public Configuration2 addSeparator() {
        // The line goes straight into the table rather than into a row, so it spans the whole
        // column; its height is half the padding but at least one pixel, e.g. padding 11 gives 5
        // pixels with 22-pixel margins above and below.
        if (row != null && row.getChildCount() > 0) nextRow();
        final View line = new View(context);
        line.setBackgroundColor(0x80808080);
        line.setMinimumHeight(Math.max(1, padding() / 2));
        final TableLayout.LayoutParams lp = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, padding() / 2));
        lp.setMargins(0, padding() * 2, 0, padding() * 2);
        table.addView(line, lp);
        return nextRow();
    }

    // fields

    public Configuration2 add(ViewLayer element, int span) {
        // A field with a null key is shown but cannot be found by key.
        final String key = element.getKey();
        if (key != null) elements.put(key, element);
        // The nested form of a group field is held in groups beside the field's own registration.
        if (element instanceof GroupVisibilityListener) groups.add(((GroupVisibilityListener) element).group);
        return addView(element.getView(), span);
    }

    public Configuration2 add(ViewLayer element) {
        return add(element, 1);
    }

    public Configuration2 addOption(ViewLayer element, int span) {
        return add(element, span);
    }

    public Configuration2 addChoice(ViewLayer element) {
        return add(element, 1);
    }

    public Configuration2 addPreference(ViewLayer element) {
        return add(element, 1);
    }

    public Configuration2 addItem(ViewLayer element) {
        return add(element, 1);
    }

    public Configuration2 addSpanned(ViewLayer element, int span) {
        return add(element, span);
    }

    public Configuration2 insertPreference(ViewLayer element, int span) {
        return add(element, span);
    }

    public Configuration2 addVisibilityListener(ViewLayer element, int span) {
        return add(element, span);
    }

    public Configuration2 addNumberField(int digits, String key) {
        return add(new NumericSlider(context, key, digits), 1);
    }

    public Configuration2 addNumeric(int digits, String key) {
        return addNumberField(digits, key);
    }

    public Configuration2 addSlider(int digits, String key) {
        return addNumberField(digits, key);
    }

    public Configuration2 setRangeOption(int digits, String key) {
        return addNumberField(digits, key);
    }

    public Configuration2 addRadio(int textRes, String key) {
        return add(new RadioField(context, key, context.getString(textRes)), 1);
    }

    public Configuration2 addIconButton(int iconRes, View.OnClickListener listener) {
        final ImageButton button = new ImageButton(context);
        button.setImageDrawable(EphemerisProvider.getDrawable(context, iconRes));
        // Without a background only the drawable shows, not the button frame.
        button.setBackground(null);
        button.setOnClickListener(listener);
        return addView(button, 1);
    }

    public Configuration2 addIcon(int iconRes, View.OnClickListener listener) {
        return addIconButton(iconRes, listener);
    }

    /** A text beside the field added last; an empty one shows nothing. */
    public Configuration2 setSummary(String summary) {
        // Null or empty adds nothing and leaves the current row as it is.
        return summary == null || summary.isEmpty() ? this : addText(summary);
    }

    /** An icon button beside the field added last that tells more about it. */
    public Configuration2 setIcon(int iconRes, View.OnClickListener listener) {
        return addIconButton(iconRes, listener);
    }

    /** Ends the row of the field added last. */
    public Configuration2 build() {
        return nextRow();
    }

    /**
     * Puts the check field of key into a group in which one field at most is checked: checking
     * one unchecks the others.
     */
    public Configuration2 setGroup(String key, String group) {
        // A key is listed once per group; the list is shared, so members added to the group later
        // are unchecked by earlier listeners too.
        List<String> keys = radioGroups.get(group);
        if (keys == null) radioGroups.put(group, keys = new ArrayList<>());
        if (!keys.contains(key)) keys.add(key);
        final List<String> members = keys;
        final ViewLayer element = elements.get(key);
        // The listener is set only if the field of key has already been added, and it replaces any
        // checked-change listener the button had.
        if (element != null && element.getView() instanceof CompoundButton) {
            ((CompoundButton) element.getView()).setOnCheckedChangeListener((button, checked) -> {
                // Unchecking does nothing; checking unchecks every other member that is a
                // CompoundButton.
                if (!checked || grouping) return;
                grouping = true;
                try {
                    for (String other : members) {
                        if (other.equals(key)) continue;
                        final ViewLayer e = elements.get(other);
                        if (e != null && e.getView() instanceof CompoundButton) ((CompoundButton) e.getView()).setChecked(false);
                    }
                } finally {
                    // Cleared in finally so a throwing listener cannot leave the guard stuck on.
                    grouping = false;
                }
            });
        }
        return this;
    }

    public Configuration2 addToGroup(String key, String group) {
        return setGroup(key, group);
    }

    // lookup

    private ViewLayer lookup(String key) {
        ViewLayer element = elements.get(key);
        // This form's own fields win; a form without a context has no registry entry to search.
        if (element != null || context == null) return element;
        synchronized (FORMS) {
            final List<WeakReference<Configuration2>> forms = FORMS.get(context);
            if (forms == null) return null;
            // Other live forms of the same context are tried in the order they were built and the
            // first match is returned; cleared references are skipped, not removed.
            for (WeakReference<Configuration2> ref : forms) {
                final Configuration2 form = ref.get();
                if (form != null && form != this && (element = form.elements.get(key)) != null) return element;
            }
        }
        return null;
    }

    /** The field of key, in this form or in another form of the same screen. */
    public ViewWrapper find(String key) {
        // A null result passes through the cast; a field that is not a ViewWrapper makes it throw.
        return (ViewWrapper) lookup(key);
    }

    public ViewLayer findLayer(String key) {
        return lookup(key);
    }

    public ViewWrapper getSetting(String key) {
        return find(key);
    }

    public ViewWrapper findItem(String key) {
        return find(key);
    }

    public ViewWrapper findByKey(String key) {
        return find(key);
    }

    public final Map<String, ViewLayer> getElements() {
        return elements;
    }

    // the whole form

    public Configuration2 finish() {
        // Only the current row is checked, e.g. the empty row build or addHeading leaves at the
        // end.
        if (row != null && row.getChildCount() == 0) {
            table.removeView(row);
            rows.remove(row);
            row = null;
        }
        return this;
    }

    public Configuration2 finish(int stretchColumn, boolean stretch) {
        finish();
        return stretchColumn(stretchColumn, stretch);
    }

    /**
     * Adds nothing to finish; the form is returned as it stands.
     */
    public Configuration2 commit() {
        return this;
    }

    /** Puts the form into a vertical scroll view, or a horizontal one for orientation 1. */
    public Configuration2 wrap(int orientation, boolean fill) {
        finish();
        // Orientation 1 gives a horizontal scroll view, any other value a vertical one; fill
        // applies only to the vertical one.
        final ViewGroup scroll = orientation == 1 ? new android.widget.HorizontalScrollView(context) : new ScrollView(context);
        if (scroll instanceof ScrollView) ((ScrollView) scroll).setFillViewport(fill);
        // view is replaced by the scroll, so calling wrap again puts the first scroll inside a
        // second.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        scroll.addView(view);
        view = scroll;
        return this;
    }

    public Configuration2 select(int orientation, boolean fill) {
        return wrap(orientation, fill);
    }

    public Configuration2 refresh() {
        view.requestLayout();
        return this;
    }

    public Configuration2 setExpanded(boolean expanded) {
        // GONE also frees the form's space in the layout, unlike INVISIBLE.
        view.setVisibility(expanded ? View.VISIBLE : View.GONE);
        return this;
    }

    public View getView() {
        return view;
    }

    public final String getString(int res) {
        // Needs a context, so it is meant for forms built with the first constructor.
        return context.getString(res);
    }
}
