package app.core;

/**
 * The results of the selected body of the objects screen; the loader posts them to results.
 */
public final class SelectionViewModel {
    public final ObservableData results = new ObservableData();

    public ObservableData getResults() {
        return this.results;
    }

    public ObservableData getResource() {
        return this.results;
    }
}
