package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The fragment that holds a Google map. The map itself is made by Google Play services; where
 * they are missing, f0 gets no delegate, the fragment stays empty and map requests keep waiting.
 */
public final class SupportMapFragment extends Fragment {
    public final DelegateHolder f0 = new DelegateHolder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
