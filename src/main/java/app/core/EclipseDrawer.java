/*
 * Turns one tile's map graph into theme draw calls in a fixed order: areas first, then ways, then
 * a tile-sized water square on layer 0 if the graph covers water. Before each element, the layer
 * is set on params, and only then is the theme read from params.target. Every match and render
 * call receives the shared AngleList handler. For areas, the rule matches are memoized in the
 * theme cache by tags and zoom, so a repeated tag set skips rule evaluation.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;

public class EclipseDrawer {
    /**
     * Tag given to the synthetic water square; it is assigned in the static block.
     */
    public static final MapTag WATER_TYPE;

    /**
     * Handler passed to every render and match call; it is built with this drawer.
     */
    public final AngleList handler = new AngleList(9, this);

    public final BaseSource model;

    public final DrawSettings settings;

    public final boolean reverse;

    public EclipseDrawer(BaseSource model, DrawSettings settings, boolean reverse) {
        this.model = model;
        this.settings = settings;
        this.reverse = reverse;
    }

    public final void drawLayers(RequestParams params, RouteGraph graph) {
        if (graph == null)
            return;
        for (MapArea area : (LinkedList<MapArea>) graph.areas) {
            params.setLayer(area.layer);
            ThemeStyles theme = (ThemeStyles) params.target;
            AngleList handler = this.handler;
            // The key combines the area's tags with the tile zoom, so the same tags at another
            // zoom get their own cache entry.
            Integer key = ThemeStyles.cacheKey(area.tags, ((RouteRequest) params.request).tile.zoomLevel, 2);
            DrawInstruction[] cached;
            // Lookup and store each lock the cache on their own; rule matching runs outside the
            // lock.
            synchronized (theme.cache) {
                cached = (DrawInstruction[]) theme.cache.get(key);
            }
            // On a hit, the stored instructions are replayed for this area and rule matching is
            // skipped.
            if (cached != null) {
                for (int i = 0; i < cached.length; i++)
                    cached[i].render(handler, params, area);
                continue;
            }
            // nothing cached for these tags yet: match against all rules and remember the result
            ArrayList matches = new ArrayList<>();
            int size = theme.rules.size();
            for (int i = 0; i < size; i++)
                ((StyleRule) theme.rules.get(i)).match(handler, params, matches, area);
            // When nothing matches, a zero-length array is still stored, so later areas with these
            // tags hit the cache and draw nothing.
            DrawInstruction[] found = new DrawInstruction[matches.size()];
            matches.toArray(found);
            synchronized (theme.cache) {
                theme.cache.put(key, found);
            }
        }
        for (MapWay way : (LinkedList<MapWay>) graph.ways) {
            MapTile tile = ((RouteRequest) params.request).tile;
            WayShape shape = new WayShape(way, tile, tile);
            AngleList handler = this.handler;
            params.setLayer(shape.layer);
            ThemeStyles theme = (ThemeStyles) params.target;
            // Area shapes are matched with argument 3 and other ways with 2; the water square also
            // uses 3.
            if (shape.isArea) {
                if (((RouteRequest) params.request).tile.zoomLevel >= AreaFilter.minZoom) {
                    theme.matchWay(handler, params, 3, shape);
                    continue;
                }
                // below the zoom limit only areas carrying one of the listed tags are drawn
                HashSet areaTags = AreaFilter.areaTags;
                // With an empty tag set, every area below the zoom limit is skipped.
                if (!areaTags.isEmpty()) {
                    for (MapTag tag : (HashSet<MapTag>) areaTags) {
                        if (shape.tags.contains(tag)) {
                            theme.matchWay(handler, params, 3, shape);
                            break;
                        }
                    }
                }
                continue;
            }
            theme.matchWay(handler, params, 2, shape);
        }
        if (graph.coversWater) {
            params.setLayer((byte) 0);
            RouteRequest request = (RouteRequest) params.request;
            MapTile tile = request.tile;
            double edge = tile.tileSize;
            TilePoint[] corners = new TilePoint[5];
            corners[0] = new TilePoint(0.0D, 0.0D);
            corners[1] = new TilePoint(edge, 0.0D);
            corners[2] = new TilePoint(edge, edge);
            corners[3] = new TilePoint(0.0D, edge);
            // The fifth point repeats the first, which closes the square ring.
            corners[4] = corners[0];
            TilePoint origin = tile.getOrigin();
            // Corners are built in tile-local units from 0 to tileSize and then shifted by the
            // tile origin.
            for (int i = 0; i < 5; i++)
                corners[i] = corners[i].offset(origin.x, origin.y);
            WayShape shape = new WayShape(corners, request.tile, request.tile, Collections.singletonList(WATER_TYPE));
            ((ThemeStyles) params.target).matchWay(this.handler, params, 3, shape);
        }
    }

    static {
        WATER_TYPE = new MapTag("natural", "water");
    }
}
