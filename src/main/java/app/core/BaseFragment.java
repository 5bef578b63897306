package app.core;

import android.app.Activity;
import android.os.Bundle;

/**
 * A part of a screen with its own view lifecycle and saved view state, attached to an activity.
 */
public abstract class BaseFragment {

    public ViewLifecycleOwner viewLifecycleOwner;
    public Bundle savedViewRegistryState;

    public abstract Activity getActivity();
}
