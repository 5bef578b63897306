package app.core;

/**
 * Ties a screen's time bar to its object selector: the bar is brought up to date with the
 * selection the selector restored.
 */
public final class SelectionSync {
    public final ActionHost bar;
    public final ObjectNavigator selector;

    public SelectionSync(ActionHost bar, ObjectNavigator selector) {
        this.bar = bar;
        this.selector = selector;
        bar.refresh();
    }
}
