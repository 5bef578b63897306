package app.core;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.GregorianCalendar;

/**
 * The information dialog of a body as a fragment, so that it survives the activity being made
 * again. Arguments: "body" (its name) and "millis" (the time shown).
 */
public final class BodyInfoDialog extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        CelestialBody5 body = BodyNameParser.parse(arguments.getString("body"));
        GregorianCalendar date = new GregorianCalendar();
        date.setTimeInMillis(arguments.getLong("millis", System.currentTimeMillis()));
        return new BodyInfoSection((HostActivity) requireActivity(), body, date, false, true).createDialog();
    }
}
