/*
 * Places a text label along a chain of map segments. The constructor takes the anchor from the
 * first segment's start and stores a padded bounding box shifted so that the anchor sits at the
 * origin. On each draw call, draw rebuilds the polyline relative to the map position, picks its
 * direction from the placement mode, and renders the text along that path, outline first and fill
 * on top. getBounds returns the anchor-relative box computed once at construction.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.mapsforge.core.model.Rectangle;

public final class PathTextLabel extends MapLabel {
    public final LabelRenderer renderer;
    public final SegmentPath pathData;
    public final String text;
    public final TextStyle fillPaint;
    public final TextStyle strokePaint;
    public final Rectangle bounds;
    public final int placement;

    public PathTextLabel(LabelRenderer renderer, SegmentPath baseKPath,
                         int repetId, int routeId,
                         String text, TextStyle fillPaint,
                         TextStyle strokePaint, double scale,
                         int placement) {
        // The first segment's start point becomes the label anchor, so the segment list must hold
        // at least one entry or get(0) throws.
        super(((Segment) baseKPath.segments.get(0)).from, repetId, routeId);
        this.renderer = renderer;
        this.pathData = baseKPath;
        this.text = text;
        this.fillPaint = fillPaint;
        this.strokePaint = strokePaint;
        // Starting from the extreme doubles lets the first segment's endpoints replace them; both
        // endpoints of each segment widen the box.
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;

        for (Object item : baseKPath.segments) {
            Segment seg = (Segment) item;
            minX = Math.min(minX, Math.min(seg.from.x, seg.to.x));
            minY = Math.min(minY, Math.min(seg.from.y, seg.to.y));
            maxX = Math.max(maxX, Math.max(seg.from.x, seg.to.x));
            maxY = Math.max(maxY, Math.max(seg.from.y, seg.to.y));
        }

        // The Rectangle constructor rejects a box whose left exceeds its right or top its bottom.
        // Pads each edge by half of scale. For example, scale 10 widens the box by 5 on every
        // side.
        double offset = scale / 2;
        final Rectangle bounds = new Rectangle(minX - offset, minY - offset, maxX + offset, maxY + offset);
        // Shifts the box so the anchor becomes the origin: with an anchor at (100, 50), a left
        // edge of 95 becomes -5. A zero anchor keeps the box unchanged.
        Point reference = this.anchor;
        double dx = -reference.x;
        double dy = -reference.y;
        if (dx != 0 || dy != 0) {
            this.bounds = new Rectangle(
                    bounds.left + dx,
                    bounds.top + dy,
                    bounds.right + dx,
                    bounds.bottom + dy
            );
        }
        else {
            this.bounds = bounds;
        }
        this.placement = placement;
    }

    @Override
    public void draw(GenericWrapper canvas, Point mapPosition, ViewState view, MapProjection projection) {
        final double mercatorY = mapPosition.y;
        final double mercatorX = mapPosition.x;

        final var pathData = this.pathData;
        final var segments = pathData.segments;
        final var start = (Segment) segments.get(0);
        final var end = (Segment) DefaultValues.fromEnd(1, segments);

        // decides whether the text follows the segments in reverse order
        boolean rtl;
        // Placement ordinal 2 forces forward order and 3 forces reverse. Ordinal 1 and all other
        // values compare the projected x of the first and last point, but with opposite tests:
        // with the start at x 10 and the end at x 40, ordinal 1 reverses and the default keeps
        // forward order.
        switch (DefaultValues.ordinalOf(placement)) {
            case 1:
                if (!MapProjection.isIdentity(projection)) {
                    double startX = projection.project(start.from, true).x;
                    double endX = projection.project(end.to, true).x;
                    rtl = endX > startX;
                } else {
                    rtl = end.to.x > start.from.x;
                }
                break;
            case 2:
                rtl = false;
                break;
            case 3:
                rtl = true;
                break;
            default:
                if (!MapProjection.isIdentity(projection)) {
                    double startX = projection.project(start.from, true).x;
                    double endX = projection.project(end.to, true).x;
                    rtl = endX <= startX;
                } else {
                    rtl = end.to.x <= start.from.x;
                }
                break;
        }

        ((RouteOptions) this.renderer).getClass();
        var path = new Path();

        // Forward order starts at the first segment's start and then visits each segment's end;
        // reverse order starts at the last end and walks back through each start. Every point is
        // shifted by the map position.
        if (!rtl) {
            var point = start.from.translate(-mercatorX, -mercatorY);
            path.moveTo((float) point.x, (float) point.y);
            for (Object item : segments) {
                point = ((Segment) item).to.translate(-mercatorX, -mercatorY);
                path.lineTo((float) point.x, (float) point.y);
            }
        }
        else {
            var point = end.to.translate(-mercatorX, -mercatorY);
            path.moveTo((float) point.x, (float) point.y);
            for (int i = segments.size() - 1; i >= 0; i--) {
                point = ((Segment) segments.get(i)).from.translate(-mercatorX, -mercatorY);
                path.lineTo((float) point.x, (float) point.y);
            }
        }

        var text = this.text;
        var strokePaint = this.strokePaint;

        // The outline is drawn before the fill so the fill lands on top; both sit below the path
        // by a quarter of the text size, 4 for a size of 16.
        if (strokePaint != null) {
            if (text != null && !text.trim().isEmpty() && !strokePaint.isHidden()) {
                Paint paint = strokePaint.paint;
                ((Canvas) canvas.target).drawTextOnPath(text, path, 0f, paint.getTextSize() / 4, paint);
            }
        }

        // Blank or whitespace-only text draws nothing; the fill is also skipped when its style
        // reports hidden.
        if (text != null && !text.trim().isEmpty()) {
            if (!fillPaint.isHidden()) {
                Paint paint = fillPaint.paint;
                ((Canvas) canvas.target).drawTextOnPath(text, path, 0f, paint.getTextSize() / 4, paint);
            }
        }
    }

    @Override
    public Rectangle getBounds() {
        return bounds;
    }

    @Override
    public String toString() {
        return super.toString() + ", text=" + text;
    }
}
