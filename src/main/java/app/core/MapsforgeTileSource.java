/*
 * Draws osmdroid map tiles on the device from offline map files through a mapsforge renderer that
 * is built when first needed. renderTile calls prepare first. prepare opens all map files into one
 * data store once, then builds the display model, the theme and the renderer whenever no renderer
 * exists. update drops the theme and the renderer, so the next prepare rebuilds them with the
 * current scaleFactor while keeping the store. dispose also closes the store. The four methods
 * lock on the instance, so their calls run one at a time.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

import org.mapsforge.core.graphics.TileBitmap;
import org.mapsforge.core.model.Tile;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.datastore.MultiMapDataStore;
import org.mapsforge.map.layer.cache.InMemoryTileCache;
import org.mapsforge.map.layer.labels.TileBasedLabelStore;
import org.mapsforge.map.layer.renderer.DatabaseRenderer;
import org.mapsforge.map.layer.renderer.RendererJob;
import org.mapsforge.map.model.DisplayModel;
import org.mapsforge.map.reader.MapFile;
import org.mapsforge.map.rendertheme.XmlRenderTheme;
import org.mapsforge.map.rendertheme.rule.RenderThemeFuture;
import org.osmdroid.tileprovider.tilesource.BitmapTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Map tiles drawn on this device from offline map files with a render theme. scaleFactor scales
 * the drawn features; update() applies a change to it.
 */
public final class MapsforgeTileSource extends BitmapTileSourceBase {
    public final File[] mapFiles;
    public final XmlRenderTheme theme;
    public final int tileSize;
    public float scaleFactor = 1.0f;
    public MultiMapDataStore dataStore = null;
    public DisplayModel displayModel = null;
    public RenderThemeFuture themeFuture = null;
    public DatabaseRenderer renderer = null;

    public MapsforgeTileSource(String name, int tileSize, File[] mapFiles, XmlRenderTheme theme) {
        super(name, 0, 20, tileSize, ".png");
        this.tileSize = tileSize;
        this.mapFiles = mapFiles;
        this.theme = theme;
    }

    /** Rebuilds the renderer, so the next tiles are drawn with the current scale factor. */
    public synchronized void update() {
        // Releasing the theme's reference before dropping it lets the old theme be freed; with
        // renderer null, the next prepare builds fresh ones.
        if (themeFuture != null) {
            themeFuture.decrementRefCount();
        }
        themeFuture = null;
        renderer = null;
    }

    public synchronized void prepare() {
        // An existing renderer means everything is built, so the call made for every tile is
        // cheap.
        if (renderer != null) {
            return;
        }
        // The store outlives update(), so the map files are opened only once until dispose;
        // RETURN_ALL merges the data of every file.
        if (dataStore == null) {
            dataStore = new MultiMapDataStore(MultiMapDataStore.DataPolicy.RETURN_ALL);
            for (File file : mapFiles) {
                dataStore.addMapDataStore(new MapFile(file), false, false);
            }
        }
        displayModel = new DisplayModel();
        displayModel.setFixedTileSize(tileSize);
        // The scale factor is read only here, so a new value has no effect until update() clears
        // the renderer.
        displayModel.setUserScaleFactor(scaleFactor);
        themeFuture = new RenderThemeFuture(AndroidGraphicFactory.INSTANCE, theme, displayModel);
        // Parses the theme on this thread, so it is ready before the first job uses it.
        themeFuture.run();
        renderer = new DatabaseRenderer(dataStore, AndroidGraphicFactory.INSTANCE, new InMemoryTileCache(2), new TileBasedLabelStore(64), true, true, null);
    }

    /** Draws the tile with the given osmdroid index, or returns null when that fails. */
    public synchronized Drawable renderTile(long index) {
        prepare();
        // osmdroid packs x, y and zoom into one long; they are unpacked here, with the zoom
        // narrowed to a byte.
        Tile tile = new Tile(MapTileIndex.getX(index), MapTileIndex.getY(index), (byte) MapTileIndex.getZoom(index), tileSize);
        RendererJob job = new RendererJob(tile, dataStore, themeFuture, displayModel, 1.0f, false, false);
        TileBitmap tileBitmap = renderer.executeJob(job);
        // The renderer gives no bitmap when drawing fails, and callers get null.
        if (tileBitmap == null) {
            return null;
        }
        Bitmap bitmap = AndroidGraphicFactory.getBitmap(tileBitmap);
        return new BitmapDrawable(bitmap);
    }

    public synchronized void dispose() {
        // The theme reference is released first; clearing dataStore makes a later prepare reopen
        // the files.
        update();
        if (dataStore != null) {
            dataStore.close();
            dataStore = null;
        }
    }
}
