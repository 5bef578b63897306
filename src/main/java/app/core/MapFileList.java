package app.core;

import org.mapsforge.map.datastore.MapDataStore;
import org.mapsforge.map.datastore.MultiMapDataStore;

/**
 * The offline map files read as one map; where they overlap, all their data is drawn.
 */
public final class MapFileList extends MultiMapDataStore {
    public MapFileList() {
        super(DataPolicy.RETURN_ALL);
    }

    public void add(MapDataStore mapFile) {
        addMapDataStore(mapFile, false, false);
    }
}
