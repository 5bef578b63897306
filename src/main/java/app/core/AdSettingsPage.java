/*
 * Builds a settings page from one form. The constructor adds a position section with two choices,
 * and the first getView appends the purchase buttons from slots before finishing the form. load
 * copies the stored placements into the choices, and apply writes the selections back and commits
 * the preferences. setSlots must be called before the first getView, because buttons are added
 * only once.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.settings.SettingsActivity;

/**
 * The ad page of the settings: where the banner sits in landscape and in portrait, and, when the
 * ad flag allows, the buttons that buy the app free of ads.
 */
public final class AdSettingsPage implements SettingsItem {
    public final SettingsActivity activity;
    public final AdPositionPreferences positions;
    public final SettingsGroup form;
    public final ChoicePreference landscape;
    public final ChoicePreference portrait;
    public GenericWrapper slots;
    public boolean built;

    public AdSettingsPage(SettingsActivity activity, AdPositionPreferences positions) {
        this.activity = activity;
        this.positions = positions;
        this.form = AdsHelper.getInstance().createLayout(activity, true);
        this.landscape = new ChoicePreference("adPosLandscape", activity, 1, Placement.values(), 0);
        // Portrait offers only NORTH and SOUTH, while landscape offers every Placement value.
        this.portrait = new ChoicePreference("adPosPortrait", activity, 1, new Placement[]{Placement.NORTH, Placement.SOUTH}, 1);
        this.form.section(R.string.position, 2);
        this.form.addChoice(this.landscape).nextRow();
        this.form.addChoice(this.portrait).nextRow();
    }

    public void setSlots(GenericWrapper slots) {
        this.slots = slots;
    }

    @Override
    public String getTitle() {
        return this.activity.getString(R.string.contribution);
    }

    @Override
    public Drawable getIcon() {
        return EphemerisProvider.getDrawable(this.activity, R.drawable.contribute);
    }

    @Override
    public View getView() {
        if (!this.built) {
            // Set before building so that later calls return the finished form without adding the
            // buttons a second time.
            this.built = true;
            if (this.slots != null) {
                // Called twice, first with false and then with true, adding both sets of buttons
                // to the same form.
                this.slots.populateButtons(this.form, false);
                this.slots.populateButtons(this.form, true);
            }
            this.form.finish(0, true);
        }
        return this.form.getView();
    }

    @Override
    public SettingsItem load() {
        // Landscape is loaded from getDefault and portrait from getCurrent, while apply saves them
        // through withPrimary and withSecondary.
        this.landscape.setValue(this.positions.getDefault().name());
        this.portrait.setValue(this.positions.getCurrent().name());
        return this;
    }

    @Override
    public SettingsItem apply() {
        this.positions.withPrimary((Placement) this.landscape.getSelectedItem());
        this.positions.withSecondary((Placement) this.portrait.getSelectedItem());
        ((BooleanStateFlow) this.positions.preferences).apply();
        return this;
    }
}
