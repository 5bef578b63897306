/*
 * Builds one shared GenericWrapper when the interface is initialized, registering seven MapSource
 * values with putBothWays under string keys; every use of MAP_SOURCES sees that same instance.
 */
package app.core;

public interface MapSources {
    GenericWrapper MAP_SOURCES = createMapSources();

    static GenericWrapper createMapSources() {
        GenericWrapper wrapper = new GenericWrapper(4);
        wrapper.putBothWays("", MapSource.MAPNIK);
        wrapper.putBothWays("", MapSource.BASEMAP_AT);
        wrapper.putBothWays("swisstopo", MapSource.SWISSTOPO);
        wrapper.putBothWays("sosm.ch", MapSource.SOSM_CH);
        wrapper.putBothWays("opentopo", MapSource.OPENTOPOMAP);
        wrapper.putBothWays("", MapSource.GEODATENZENTRUM);
        wrapper.putBothWays("mapsforge_osm", MapSource.MAPSFORGE_OSM);
        return wrapper;
    }
}
