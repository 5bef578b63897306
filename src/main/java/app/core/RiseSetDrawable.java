/*
 * Draws a rounded card of rise and set events for the sun, the moon or both, one event per grid
 * cell. The grid shape is chosen from the card's size in dp. The sun events and, when the grid is
 * small or both bodies are shown, the moon events are first narrowed to the base day, and gaps are
 * padded with placeholder rise or set entries. Each cell is then drawn under its own canvas scale:
 * a symbol, a time line and, where there is room, a time zone line.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.util.TypedValue;

import at.mivania.android.planets.PlanetsApp;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

public final class RiseSetDrawable extends BaseDrawable2 {
    public final int color;
    public final int backgroundColor;
    public final RiseSetCalculator calculator;
    public final BodyMode mode;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);

    public RiseSetDrawable(BodyContext ctx, Location loc, int dayOffset, BodyMode mode, int color, int backgroundColor) {
        this.mode = mode;
        // A non-zero offset shifts the context before the calculator is built, so every event is
        // computed for that day.
        if (dayOffset != 0) {
            ctx = RiseSetCalculator.withDayOffset(dayOffset, ctx);
        }

        calculator = new RiseSetCalculator(ctx, loc, mode);
        this.color = color;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void draw(Canvas canvas) {
        Context ctx = PlanetsApp.getInstance();
        float density = OrientationUtil.getDisplayMetrics(ctx).density;
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();
        // Sizes are converted to dp so the layout choice does not depend on screen density.
        float contentWidth = w / density;
        float contentHeight = h / density;
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        float cornerRadius = 8.0F * density;
        canvas.drawRoundRect(new RectF(0.0F, 0.0F, w, h), cornerRadius, cornerRadius, paint);
        int cellSize = 70;
        // Cells are 70 dp, with 30 dp of slack: a width of 250 dp gives (250+30)/70 = 4 columns,
        // and a width of 150 dp gives 2.
        int columnCount = Math.max(1, (int)((contentWidth + 30) / cellSize));
        int rowCount = Math.max(1, (int)((contentHeight + 30) / cellSize));
        int columns;
        int rows;
        boolean showTimeZone;
        // Layouts are tried in order 4x1, 1x4, 2x2, 2x1, 1x2; a card too small for any of them
        // still gets a 2x2 grid but without the time zone line.
        if (columnCount >= 4) {
            columns = 4;
            rows = 1;
            showTimeZone = true;
        } else if (rowCount >= 4) {
            columns = 1;
            rows = 4;
            showTimeZone = true;
        } else if (columnCount >= 2 && rowCount >= 2) {
            columns = 2;
            rows = 2;
            showTimeZone = true;
        } else if (columnCount >= 2) {
            columns = 2;
            rows = 1;
            showTimeZone = true;
        } else if (rowCount >= 2) {
            columns = 1;
            rows = 2;
            showTimeZone = true;
        } else {
            columns = 2;
            rows = 2;
            showTimeZone = false;
        }

        // Scale is the smaller cell side in dp over 40, times 0.92: a 250x60 dp card with a 4x1
        // grid gives min(62.5, 60)/40*0.92 = 1.38.
        float scale = Math.min(contentWidth / columns, contentHeight / rows) / 40.0F * 0.92F;
        // Restrict to the current day unless a single body fills a grid of at least four cells
        boolean todayOnly = mode == BodyMode.SUN_AND_MOON || columns * rows < 4;

        LinkedList<RiseSetEntry> list = new LinkedList<>();
        if (mode != BodyMode.MOON) {
            LinkedList<RiseSetEntry> sun = (LinkedList<RiseSetEntry>) calculator.sunEvents;
            // Keeps only sun events on the base day and pads to a pair: no events gives
            // placeholder rise and set, a lone rise gains a set after it, and a lone set gains a
            // rise before it.
            if (todayOnly) {
                LinkedList<RiseSetEntry> today = new LinkedList<>();
                int day = RiseSetCalculator.dayOf((BodyContext) calculator.baseTime);
                for (RiseSetEntry entry : sun) {
                    if (day == RiseSetCalculator.dayOf(entry.time)) {
                        today.add(entry);
                    }
                }

                if (today.isEmpty()) {
                    sun = new LinkedList<>();
                    sun.add(new RiseSetEntry(EventKind.RISE));
                    sun.add(new RiseSetEntry(EventKind.SET));
                } else if (today.size() == 1) {
                    // The padded list is a new list, so the calculator's own event list is not
                    // modified.
                    sun = new LinkedList<>(today);
                    if (today.getFirst().type == EventKind.RISE) {
                        sun.add(new RiseSetEntry(EventKind.SET));
                    } else {
                        sun.addFirst(new RiseSetEntry(EventKind.RISE));
                    }
                } else {
                    sun = today;
                }
            }

            list.addAll(sun);
        }

        if (mode != BodyMode.SUN) {
            LinkedList<RiseSetEntry> moon = (LinkedList<RiseSetEntry>) calculator.moonEvents;
            // Moon events are filtered only when there are more than two; two or more on the base
            // day are used as they are.
            if (todayOnly && moon.size() > 2) {
                int day = RiseSetCalculator.dayOf((BodyContext) calculator.baseTime);
                LinkedList<RiseSetEntry> today = new LinkedList<>();
                for (RiseSetEntry entry : moon) {
                    if (RiseSetCalculator.dayOf(entry.time) == day) {
                        today.add(entry);
                    }
                }

                if (today.size() >= 2) {
                    moon = today;
                } else {
                    // Otherwise the full list stays, minus a leading set from another day; it is
                    // copied first so the calculator's list stays intact.
                    RiseSetEntry first = moon.getFirst();
                    if (RiseSetCalculator.dayOf(first.time) != day && first.type == EventKind.SET) {
                        moon = new LinkedList<>(moon);
                        moon.removeFirst();
                    }
                }
            }

            list.addAll(moon);
        }

        int counter = 0;
        Iterator<RiseSetEntry> iterator = list.iterator();

        while (iterator.hasNext()) {
            RiseSetEntry entry = iterator.next();
            // Cells fill row-major around their centres: with 2 columns, counter 3 is column 1,
            // row 1, at x = 1.5*w/2 + left.
            float xOffset = (counter % columns + 0.5F) * w / columns + bounds.left;
            float yOffset = (counter / columns + 0.5F) * h / rows + bounds.top;
            int textColor = color;
            canvas.save();
            // Dividing by scale keeps the stroke and shadow at 1 dp on screen after canvas.scale.
            float strokeWidth = 1.0F * density / scale;

            try {
                canvas.scale(scale, scale, xOffset, yOffset);
                float symbolSize = 24.0F * density;
                float symbolOffset = density * 3.0F;
                int red = Color.red(textColor);
                int green = Color.green(textColor);
                int shadowColor;
                // Perceived brightness from weights 0.299, 0.587 and 0.114: white text scores 1.0
                // and gets a black shadow, and text scoring below 0.5 gets a white one.
                if (Color.blue(textColor) * 0.114 / 255.0 + (green * 0.587 / 255.0 + red * 0.299 / 255.0) >= 0.5) {
                    shadowColor = Color.BLACK;
                } else {
                    shadowColor = Color.WHITE;
                }

                SymbolDrawable symbol = entry.createSymbol(textColor, strokeWidth, shadowColor);
                int[] timeAsArray = entry.timeFields;
                float halfSize = symbolSize / 2.0F;
                // Symbol is a 24 dp square centred horizontally on the cell, with its bottom 3 dp
                // below the cell centre.
                symbol.setBounds(Math.round(xOffset - halfSize), Math.round(yOffset - symbolSize + symbolOffset), Math.round(halfSize + xOffset), Math.round(yOffset + symbolOffset));
                symbol.draw(canvas);
                paint.setColor(textColor);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                // The time comes from timeFields indexes 3 and 4, and the zone from indexes 2 and
                // 1; a null array shows --.-- and no zone line.
                String time = timeAsArray == null ? "--.--" : String.format(Locale.ENGLISH, "", timeAsArray[3], timeAsArray[4]);
                String timeZone = timeAsArray == null ? null : String.format(Locale.ENGLISH, "", timeAsArray[2], timeAsArray[1]);
                if (showTimeZone && timeZone != null) {
                    // Zone text is 3 pt, 8.75 dp below the centre; the time below it is 6.5 pt, 20
                    // dp below.
                    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 3.0F, ctx.getResources().getDisplayMetrics()));
                    paint.setShadowLayer(strokeWidth, 0.0F, 0.0F, shadowColor);
                    canvas.drawText(timeZone, xOffset, (float)(int)(8.75F * density) + yOffset, paint);
                    // The paint is a shared field, so its shadow is cleared after each text draw
                    // to keep it off later fills.
                    paint.setShadowLayer(0.0F, 0.0F, 0.0F, Color.BLACK);
                }

                paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 6.5F, ctx.getResources().getDisplayMetrics()));
                paint.setShadowLayer(strokeWidth, 0.0F, 0.0F, shadowColor);
                canvas.drawText(time, xOffset, yOffset + (int)(20.0F * density), paint);
                paint.setShadowLayer(0.0F, 0.0F, 0.0F, Color.BLACK);
            } finally {
                // Restoring in finally undoes this cell's scale even if drawing throws, so it
                // never carries into the next cell.
                canvas.restore();
            }

            counter++;
        }
    }
}
