package app.core;

import java.util.ArrayList;

/**
 * What the eclipse map shows: the central path, six limit lines (north and south limits of the
 * magnitudes 0.8, 0.6 and 0.4), the limits of the partial phase as highlight, and the map objects
 * made from them so that an update can replace them.
 */
public class EclipseData {
    public final EclipsePaths paths;
    public final EclipsePaths[] sections;
    public final ArrayList highlight;
    public Object outlineObject = null;
    public Object lineObject = null;
    public Object highlightObject = null;
    public final Object[] sectionLines;
    public final Object[][] sectionLabels;

    public EclipseData(EclipsePaths paths, EclipsePaths[] sections, ArrayList highlight) {
        this.paths = paths;
        this.sections = sections;
        this.highlight = highlight;
        this.sectionLines = new Object[sections.length];
        this.sectionLabels = new Object[sections.length][3];
    }
}
