/*
 * Builds a geocoding dialog in code for the settings screen. It has a single-line address field, a
 * compute button and a result label, all inside a centered, scrollable frame with OK and Cancel
 * buttons. The constructor wires the field to an autocomplete helper and a text watcher, and the
 * button to a click handler. Each of these gets this instance, so they can reach addresses,
 * address and showAddress later. showAddress renders a chosen Address, with its coordinates, into
 * the result label.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GeocodeDialog {

    /**
     * The ids are generated once, when the class loads, and shared by every instance. Lookups use
     * findViewById on each dialog's own layout, so the ids only need to be unique within that
     * layout.
     */
    public static final int inputId = View.generateViewId();
    public static final int buttonId = View.generateViewId();
    public static final int resultId = View.generateViewId();

    public final LocationSettingsItem controller;
    public final SettingsActivity activity;

    public final AutoCompleteHelper autoComplete;
    public final EditText addressField;
    public final TextView resultView;
    public Address address;
    public List<Address> addresses;
    public final GenericWrapper cache;
    public Dialog dialog;
    /** The list of the places found, to pick one from. */
    public ListPopupWindow popup;

    public GeocodeDialog(LocationSettingsItem controller, SettingsActivity activity) {
        super();
        this.controller = controller;

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams linearLayoutMatchWrap = new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ViewGroup.LayoutParams linearLayoutWrapWrap = new ViewGroup.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        {
            TextView label = newLabel(activity);
            label.setText(R.string.enterAddressToGeocode);
            layout.addView(label, linearLayoutWrapWrap);
        }
        {
            EditText input;
            // Themed widget subclasses are used only when the host is a CompatActivity. newLabel
            // and the button block repeat the same test.
            boolean useThemedControls = UiUtils.getHost(activity) instanceof CompatActivity;
            if (useThemedControls) {
                input = new ThemedEditText(activity, null, 0);
            } else {
                input = new EditText(activity);
            }
            input.setId(inputId);
            input.setSingleLine();
            // Stops the soft keyboard from switching to full-screen entry, which would cover the
            // dialog.
            input.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);

            layout.addView(input, linearLayoutMatchWrap);
        }
        addSpacer(activity, layout);

        {
            TextView label = newLabel(activity);
            label.setText(R.string.tryGeocoding);
            layout.addView(label, linearLayoutWrapWrap);
        }

        {
            Button button;
            boolean useThemedControls = UiUtils.getHost(activity) instanceof CompatActivity;
            if (useThemedControls) {
                button = new ThemedButton(activity, null);
            } else {
                button = new Button(activity);
            }
            button.setId(buttonId);
            button.setText(R.string.compute);
            layout.addView(button, linearLayoutWrapWrap);
        }

        addSpacer(activity, layout);

        {
            TextView label = newLabel(activity);
            label.setText(R.string.geocodedAddress);
            layout.addView(label, linearLayoutWrapWrap);
        }
        {
            TextView resultValue = newLabel(activity);
            resultValue.setId(resultId);
            boolean lightTheme = UiUtils.isLightTheme(activity);
            // The text color is picked to contrast with the theme: black on a light theme, white
            // otherwise.
            int textColor = lightTheme ? Color.BLACK : Color.WHITE;
            resultValue.setTextColor(textColor);

            layout.addView(resultValue);
        }

        String geocodingTitle = activity.getString(R.string.geocoding);
        dialog = null;
        DialogBuilder builder = DialogFactory.newBuilder(activity);
        if (geocodingTitle != null) {
            builder.setTitle(geocodingTitle);
        }
        // A view that already has a parent cannot be added to another ViewGroup, so the layout is
        // detached before it goes into the frame.
        ViewParent parent0 = layout.getParent();
        if (parent0 != null) {
            ViewGroup parent = (ViewGroup) parent0;
            parent.removeView(layout);
        }

        ScrollView scrollView = new ScrollView(activity);

        FrameLayout frameLayout = new FrameLayout(activity);

        // The content is centered in the frame with a 4dp margin on every side.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        int margin = Units.dpToPx(4);
        frameLayoutParams.setMargins(margin, margin, margin, margin);

        frameLayout.addView(layout, frameLayoutParams);
        scrollView.addView(frameLayout);

        // The listener's second argument tells the buttons apart: 0 for OK and 1 for Cancel.
        builder
                .setView(scrollView)
                .setPositiveButton(android.R.string.ok, new DialogClickListener(this, 0))
                .setNegativeButton(android.R.string.cancel, new DialogClickListener(this, 1));

        // The dialog is created before the remaining fields are assigned. The listeners hold this
        // instance and read the fields only when they fire.
        dialog = builder.create();

        cache = new GenericWrapper(15);
        this.activity = activity;
        this.addresses = new ArrayList<>();
        this.address = null;

        // The widgets are found again through the ids set when they were built.
        addressField = (EditText) layout.findViewById(inputId);
        Button geocodeButton = (Button) layout.findViewById(buttonId);
        resultView = (TextView) layout.findViewById(resultId);

        // The helper is bound to the address field, and item picks are passed to an
        // ItemClickListener that holds this dialog.
        AutoCompleteHelper autoCompleteHelper = new AutoCompleteHelper(activity);
        autoCompleteHelper.editText = addressField;
        autoComplete = autoCompleteHelper;
        autoComplete.itemListener = new ItemClickListener(2, this);
        addressField.addTextChangedListener(new TextWatcherAdapter(1, this));

        ClickHandler2 clickHandler2 = new ClickHandler2(2, this, activity);
        geocodeButton.setOnClickListener(clickHandler2);
    }

    /**
     * Adds an empty label with 16 pixels (not dp) of top padding, then a 2-pixel horizontal line
     * in the theme's divider color.
     */
    public static void addSpacer(SettingsActivity activity, LinearLayout layout) {
        {
            TextView label = newLabel(activity);
            label.setPadding(0, 16, 0, 0);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layout.addView(label, layoutParams);
        }
        {
            View hr = new View(activity);
            int hrColor = UiUtils.getDividerColor(activity);
            hr.setBackgroundColor(hrColor);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 2);
            layout.addView(hr, layoutParams);
        }
    }

    public static TextView newLabel(SettingsActivity activity) {
        TextView label;
        boolean themed = UiUtils.getHost(activity) instanceof CompatActivity;
        if (themed) {
            label = new ThemedTextView(activity, null);
        } else {
            label = new TextView(activity);
        }
        return label;
    }

    /**
     * Replaces the label text and remembers the address. getMaxAddressLineIndex returns -1 for an
     * address with no lines, so the loop then adds nothing.
     */
    public final void showAddress(Address address) {
        Context activity = this.activity;
        TextView resultView = this.resultView;

        resultView.setText("");
        this.address = address;

        int maxLineIndex = this.address.getMaxAddressLineIndex();
        for (int lineIndex = 0; lineIndex <= maxLineIndex; lineIndex++) {
            if (lineIndex > 0) {
                resultView.append("\n");
            }
            String addressLine = this.address.getAddressLine(lineIndex);
            resultView.append(addressLine);
        }
        // Address.getLongitude and getLatitude throw IllegalStateException when no value is set.
        // In that case the exception is caught and the coordinates are simply left out.
        try {
            double longitude = this.address.getLongitude();
            double latitude = this.address.getLatitude();

            // Locale.ENGLISH forces a dot as the decimal separator, and %f prints six decimals,
            // e.g. "16.373820°".
            String str = String.format(Locale.ENGLISH, "%n%n%s: %f°%n%s: %f°",
                    activity.getString(R.string.longitude), longitude, activity.getString(R.string.latitude), latitude);
            resultView.append(str);

        } catch (Exception ignored) {
        }

    }

}
