/*
 * Produces successive track ids and their text form, prefixed by a program number when one is
 * given.
 */
package app.core;

/**
 * Hands out track ids: each generateNewId() makes the next id and format id.
 */
public final class SampleContext {
    public final String prefix;
    public final int firstId;
    public final int step;
    public int trackId = -2147483648;
    public String formatId;

    public SampleContext(int programNumber, int firstId, int step) {
        // Integer.MIN_VALUE means no program number, giving an empty prefix.
        this.prefix = programNumber != -2147483648 ? programNumber + "/" : "";
        this.firstId = firstId;
        this.step = step;
    }

    public void generateNewId() {
        // Program 1, firstId 10 and step 2 give "1/10" first, then "1/12".
        this.trackId = this.trackId == -2147483648 ? this.firstId : this.trackId + this.step;
        this.formatId = this.prefix + this.trackId;
    }

    public void checkInitialized() {
        if (this.trackId == -2147483648) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
