package app.core;

import java.util.Locale;

import org.w3c.dom.Element;

/**
 * Where a map looks: its centre, zoom, bearing and tilt. It can be saved as one XML element and read
 * back from it.
 */
public final class BoundingBox {
    public final double latitude;
    public final double longitude;
    public final double zoom;
    public final double bearing;
    public final double tilt;

    public BoundingBox(double latitude, double longitude, double zoom, double bearing, double tilt) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
        this.bearing = bearing;
        this.tilt = tilt;
    }

    public BoundingBox(Element element) {
        this(Double.parseDouble(element.getAttribute("latitude")), Double.parseDouble(element.getAttribute("longitude")),
                Double.parseDouble(element.getAttribute("zoom")), Double.parseDouble(element.getAttribute("bearing")),
                Double.parseDouble(element.getAttribute("tilt")));
    }

    public String toXml() {
        return String.format(Locale.ROOT, "<camera latitude=\"%s\" longitude=\"%s\" zoom=\"%s\" bearing=\"%s\" tilt=\"%s\"/>",
                latitude, longitude, zoom, bearing, tilt);
    }
}
