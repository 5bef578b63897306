package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import at.mivania.android.planets.gui.eclipse.map.EclipseMapActivity;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Kind 1, the "show map" button of the eclipse details: hands the eclipse to the eclipse map under
 * "solarEclipse" in the shared registry, and the details shown under "solarEclipseDetails" for the
 * map's info, and opens the map.
 */
public final class MapOpenListener implements View.OnClickListener {
    public final EclipseDialogFragment owner;
    public final EclipseCalculator eclipse;
    public final Context context;
    public final int kind;

    public MapOpenListener(EclipseDialogFragment owner, EclipseCalculator eclipse, Context context, int kind) {
        this.owner = owner;
        this.eclipse = eclipse;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((ConcurrentHashMap) RotationMatrix.getInstance().registry).put("solarEclipse", eclipse);
        ((ConcurrentHashMap) RotationMatrix.getInstance().registry).put("solarEclipseDetails", owner.viewModel.getData().getValue());
        context.startActivity(new Intent(context, EclipseMapActivity.class));
    }
}
