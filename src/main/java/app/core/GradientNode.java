/*
 * Base for SVG gradient elements that keep their colour stops in an ordered list, which is also
 * what getEntries hands back.
 */
package app.core;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public abstract class GradientNode extends GradientBase implements Provider2 {
    public Matrix transform;
    public int units;
    public String label;
    public List stops = new ArrayList();
    public Boolean enabled;

    @Override
    public final List getEntries() {
        return this.stops;
    }

    @Override
    public final void addElement(SvgNode node) throws SvgFormatException {
        // Only GradientStop children are kept; any other node stops the parse with an error naming
        // it.
        if (node instanceof GradientStop) {
            this.stops.add(node);
            return;
        }
        throw new SvgFormatException("Gradient elements cannot contain " + node + " elements.");
    }
}
