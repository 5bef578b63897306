/*
 * Builds a settings form on top of Configuration2 from check boxes and radio buttons. Each button
 * is wrapped in a Choice, so the form can set and read its checked state through the CheckBox
 * interface. addRadioButton and addCheckBox add each button with span 2. addToGroup then files the
 * element of a key under a named ItemList in groups and passes the pair on to setGroup. The layout
 * overrides only call the superclass and return this, so calls can be chained on a SettingsGroup
 * without casts.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A settings form with check boxes and radio buttons whose groups are kept by name, as the
 * theme page and the wallpaper settings build it.
 */
public class SettingsGroup extends Configuration2 {

    /** The check fields of each group, in the order they were added. */
    public final Map<String, ItemList> groups = new HashMap<>();

    public SettingsGroup(Context context, boolean compact) {
        super(context, compact);
    }

    /** A check box or radio button of the form. */
    public static final class Choice extends ViewWrapper implements CheckBox {
        /**
         * The widget this choice stands for; every method below reads or changes it directly, so
         * the form and the widget never hold separate checked states.
         */
        public final CompoundButton button;

        public Choice(CompoundButton button, String key) {
            super(key);
            this.button = button;
        }

        @Override
        public View getView() {
            return button;
        }

        @Override
        public CheckBox setChecked(boolean checked) {
            button.setChecked(checked);
            return this;
        }

        @Override
        public boolean isChecked() {
            return button.isChecked();
        }

        @Override
        public ChainedBuilder withString(String text) {
            button.setText(text);
            return this;
        }

        /**
         * Any nonzero value checks the button: withInt(2) and withInt(1) both check it, and only
         * withInt(0) unchecks it.
         */
        @Override
        public ChainedBuilder withInt(int checked) {
            button.setChecked(checked != 0);
            return this;
        }
    }

    /**
     * The button takes its label from a string resource and is added with span 2.
     */
    public SettingsGroup addRadioButton(int textRes, String key) {
        final RadioButton button = new RadioButton(context);
        button.setText(context.getText(textRes));
        add(new Choice(button, key), 2);
        return this;
    }

    public SettingsGroup addCheckBox(int textRes, String key) {
        final android.widget.CheckBox button = new android.widget.CheckBox(context);
        button.setText(context.getText(textRes));
        add(new Choice(button, key), 2);
        return this;
    }

    /** Adds the field of key to the group; one field of a group at most is checked. */
    @Override
    public SettingsGroup addToGroup(String key, String group) {
        // The list of a group is made the first time its name is used, so a group needs no
        // separate declaration before fields join it.
        ItemList list = groups.get(group);
        if (list == null) groups.put(group, list = new ItemList());
        // A key with no element yet adds nothing to the list, but setGroup below is still called
        // with the key.
        final ViewLayer element = elements.get(key);
        if (element != null) {
            final ListItem item = new ListItem(element.getView());
            item.key = key;
            item.checkBox = element;
            list.items.add(item);
        }
        setGroup(key, group);
        return this;
    }

    public SettingsGroup addSection(int titleRes, boolean separator) {
        // The separator comes first, then the heading; a titleRes of 0 means no heading, so
        // addSection(0, true) adds only a separator.
        if (separator) addSeparator();
        if (titleRes != 0) addHeading(titleRes, 2);
        return this;
    }

    public SettingsGroup setHeader(int span, String title) {
        final TextView tv = new TextView(context);
        tv.setText(title);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        // TextView.setTextSize(float) takes scaled pixels, so the header follows the user's font
        // size setting.
        tv.setTextSize(18f);
        // A new row is started only when the current row already holds views, so the header never
        // shares a row with earlier fields and no empty row is left behind.
        if (row != null && row.getChildCount() > 0) nextRow();
        addView(tv, span);
        // Moving to the next row after the header makes the fields that follow start below it
        // rather than beside it.
        nextRow();
        return this;
    }

    @Override
    public SettingsGroup setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        return this;
    }

    @Override
    public SettingsGroup endRow() {
        super.endRow();
        return this;
    }

    @Override
    public SettingsGroup newRow() {
        super.newRow();
        return this;
    }

    @Override
    public SettingsGroup addSeparator() {
        super.addSeparator();
        return this;
    }

    @Override
    public SettingsGroup addItem(ViewLayer element) {
        super.addItem(element);
        return this;
    }

    @Override
    public SettingsGroup addText(String text) {
        super.addText(text);
        return this;
    }

    @Override
    public SettingsGroup addSpanned(ViewLayer element, int span) {
        super.addSpanned(element, span);
        return this;
    }
}
