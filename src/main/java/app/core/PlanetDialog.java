package app.core;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.GregorianCalendar;

/**
 * The information dialog of a planet of the solar system at a time, as a fragment. Arguments: ""
 * (the ordinal of the body in CelestialBody) and "millis" (the time shown).
 */
public final class PlanetDialog extends DialogFragment {

    public PlanetDialog() {
        super();
    }

    public final CelestialBody getBody() {
        Bundle arguments = requireArguments();
        CelestialBody[] bodies = CelestialBody.values();
        int ordinal = arguments.getInt("", 0);
        return bodies[Math.max(0, Math.min(bodies.length - 1, ordinal))];
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        GregorianCalendar date = new GregorianCalendar();
        date.setTimeInMillis(arguments.getLong("millis", System.currentTimeMillis()));
        return new BodyInfoSection((HostActivity) requireActivity(), getBody().factory, date, false, true).createDialog();
    }
}
