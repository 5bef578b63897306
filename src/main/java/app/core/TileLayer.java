/*
 * An osmdroid tile module that renders offline-map tiles on its own worker threads and never uses
 * the network. It reports the zoom range of its current source, or defaults when there is none.
 * setTileSource keeps only a MapsforgeTileSource, and detach disposes the current source.
 */
package app.core;

import android.graphics.drawable.Drawable;

import org.osmdroid.tileprovider.IRegisterReceiver;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import org.osmdroid.tileprovider.tilesource.ITileSource;

/**
 * The map tile loader that draws offline-map tiles on worker threads.
 */
public final class TileLayer extends MapTileModuleProviderBase {
    public final IRegisterReceiver receiver;
    public MapsforgeTileSource source;

    public TileLayer(IRegisterReceiver receiver, MapsforgeTileSource source, int threads) {
        // The first argument is the worker thread count; 40 is the size of the pending request
        // queue.
        super(threads, 40);
        this.receiver = receiver;
        this.source = source;
    }

    @Override
    protected String getName() {
        return "Offline map renderer";
    }

    @Override
    protected String getThreadGroupName() {
        return "offline-map";
    }

    @Override
    public TileLoader getTileLoader() {
        return new TileLoader() {
            @Override
            public Drawable loadTile(long index) {
                // The field is read once into a local, so a concurrent setTileSource cannot null
                // it between the check and the render.
                MapsforgeTileSource tileSource = source;
                // A null drawable means the tile is not drawn by this module.
                return tileSource == null ? null : tileSource.renderTile(index);
            }
        };
    }

    @Override
    public boolean getUsesDataConnection() {
        return false;
    }

    @Override
    public int getMinimumZoomLevel() {
        return source == null ? 0 : source.getMinimumZoomLevel();
    }

    @Override
    public int getMaximumZoomLevel() {
        return source == null ? 20 : source.getMaximumZoomLevel();
    }

    @Override
    public void setTileSource(ITileSource tileSource) {
        // Any other kind of source clears the field, so the loader returns null and the zoom
        // getters fall back to 0 and 20.
        source = tileSource instanceof MapsforgeTileSource ? (MapsforgeTileSource) tileSource : null;
    }

    @Override
    public void detach() {
        super.detach();
        // The source is disposed but the field keeps the reference.
        if (source != null) {
            source.dispose();
        }
    }
}
