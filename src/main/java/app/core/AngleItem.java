package app.core;

/**
 * One labelled row of angles towards a body, with the help page that explains it.
 */
public abstract class AngleItem {
    public AngleInfo info = null;

    public abstract CharSequence getLabel();

    public abstract String formatValue();

    @Override
    public String toString() {
        return getLabel() + ": " + formatValue();
    }
}
