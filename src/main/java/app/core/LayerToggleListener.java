/*
 * Toggle handler that looks up the layer named layerName in a Configuration2 on each change and
 * sets that layer's view enabled state to the opposite of the checked state, so checking disables
 * the view; an unknown name does nothing.
 */
package app.core;

import android.widget.CompoundButton;

public final class LayerToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final Configuration2 layers;

    public final String layerName;

    public LayerToggleListener(Configuration2 layers, String layerName)  {
        this.layers = layers;
        this.layerName = layerName;
    }

    @Override
    public final void onCheckedChanged(CompoundButton toggle, boolean enabled) {
        Configuration2 layers = this.layers;
        ViewLayer overlay = layers.findLayer(layerName);
        if(overlay != null) {
            overlay.getView().setEnabled(!enabled);
        }
    }
}
