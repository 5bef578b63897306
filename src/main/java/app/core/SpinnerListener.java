/*
 * A single spinner listener whose kind picks both the behaviour and the type that target is cast
 * to. Kind 0 treats target as an AutoCompleteHelper and unhides its list selection when a real
 * item is chosen. Any other kind treats target as a WidgetSettingsPage and sets the first value of
 * its scaleTo slider from the system currently chosen in its system setting.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import at.mivania.android.planets.MoonsWidgetProvider;

public final class SpinnerListener implements AdapterView.OnItemSelectedListener {
  public final int kind;
  public final Object target;

  public SpinnerListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onItemSelected(AdapterView parent, View view, int position, long id) {
    switch (kind) {
      case 0:
        onAutoCompleteItemSelected(parent, view, position, id);
        break;
      default:
        onPlanetChanged(parent, view, position, id);
    }
  }

  @Override
  public void onNothingSelected(AdapterView parent) {
    switch (kind) {
      case 0:
        onAutoCompleteNothingSelected(parent);
        break;
      default:
        onPlanetNothingSelected(parent);
    }
  }

  private  void onAutoCompleteItemSelected(AdapterView view, View dropDown, int position, long id) {
    // INVALID_POSITION means no real row was chosen, so the list is left as it is.
    if (position != AdapterView.INVALID_POSITION) {
      AutoCompleteHelper completer = (AutoCompleteHelper) target;
      ListWidget list = completer.list;
      if (list != null) list.setListSelectionHidden(false);
    }
  }

  private  void onAutoCompleteNothingSelected(AdapterView<?> parent) {
  }

  private  void onPlanetChanged(AdapterView parent, View dropDown, int position, long id) {
    Configuration2 panel = ((WidgetSettingsPage) (target)).panel;
    ViewWrapper widget = panel.getSetting("scaleTo");
    // The position argument is ignored; the index is read from the system spinner and used to
    // index MoonsWidgetProvider.systems.
    int num = ((ChoicePreference) (Selectable) panel.getSetting("system")).spinner.getSelectedItemPosition();
    PlanetDelegate planet = (PlanetDelegate) MoonsWidgetProvider.systems[num];
    int ordinal = planet.getInfo().ordinal();
    float marginScale;
    // Example: a system whose info ordinal is 6 sets the slider to 40, and any ordinal not listed
    // gets 100.
    switch (ordinal) {
      case 2:
        marginScale = 9f;
        break;
      case 6:
        marginScale = 40f;
        break;
      case 7:
        marginScale = 50f;
        break;
      case 8:
        marginScale = 15f;
        break;
      default:
        marginScale = 100f;
    }
    ((NumericSlider) widget).setValue(0, marginScale);
  }

  /**
   * Clearing the selection resets the slider to 100, the same value an unlisted ordinal gets.
   */
  private  void onPlanetNothingSelected(AdapterView parent) {
    Configuration2 panel = ((WidgetSettingsPage) (target)).panel;
    ViewWrapper widget = panel.getSetting("scaleTo");
    ((NumericSlider) widget).setValue(0, 100f);
  }
}
