/*
 * Collects format fields through its public fields or chained setters, for handing to the
 * TrackFormat constructor.
 */
package app.core;

import java.util.List;

public class TrackFormatBuilder {
    public String id;
    public String containerMimeType;
    public String sampleMimeType;
    public int selectionFlags;
    public String language;
    /**
     * Starts at -1, which TrackFormat copies unchanged if never set; the other fields start null
     * or 0.
     */
    public int accessibilityChannel = -1;
    public List initializationData;

    /**
     * Each setter returns this so calls can be chained.
     */
    public TrackFormatBuilder setContainerMimeType(String mimeType) {
        this.containerMimeType = mimeType;
        return this;
    }

    public TrackFormatBuilder setSampleMimeType(String mimeType) {
        this.sampleMimeType = mimeType;
        return this;
    }
}
