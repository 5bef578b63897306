/*
 * Lays out the eclipse table: a grid view inside vertical and horizontal scroll views, with the
 * control row placed before or after it. The grid sizes each column to its widest cell and derives
 * row height and padding from the table style's text size. Three things make it re-measure and
 * redraw: a change notified through the data's observers, a pinch that rescales the style, and a
 * tap that maps its y coordinate to a data row and passes that row to the table's listener through
 * the view's tag.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * The eclipse table in portrait: the scrolling table with the row of controls above it
 * (position 2) or below it (position 4).
 */
public final class StandardTableView extends LinearLayout {
    public final TableData data;
    public final Grid grid;

    public StandardTableView(Context context, int position, View controls, TableData data) {
        super(context);
        this.data = data;
        setOrientation(VERTICAL);
        this.grid = new Grid(context, data, false);
        View table = wrap(context, this.grid);
        // Only position 2 puts the controls first; any other value, 4 included, puts them after
        // the table.
        if (position == 2) {
            addControls(controls, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Zero height with weight 1 gives the table all the height the wrap-content controls leave
        // free.
        addView(table, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        if (position != 2) {
            addControls(controls, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public final void addControls(View controls, LayoutParams params) {
        // Null controls are skipped; otherwise they are detached from any old parent, since a view
        // can have only one.
        if (controls != null) {
            if (controls.getParent() instanceof ViewGroup) {
                ((ViewGroup) controls.getParent()).removeView(controls);
            }
            addView(controls, params);
        }
    }

    /** Puts the grid into scroll views for both directions. */
    public static View wrap(Context context, Grid grid) {
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        horizontal.setFillViewport(true);
        // Wrap-content lets the grid grow wider than the screen and scroll sideways; fillViewport
        // stretches it when it is narrower.
        horizontal.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ScrollView vertical = new ScrollView(context);
        vertical.setFillViewport(true);
        vertical.addView(horizontal, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return vertical;
    }

    /**
     * Draws the cells of a TableData: a header row, striped rows and lines between them. Pinching
     * changes the line height; a tap on a row reports the row to the table's listener.
     */
    public static final class Grid extends View {
        public final TableData data;
        public final boolean compact;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        public final ScaleGestureDetector scaleDetector;
        public final GestureDetector tapDetector;
        public float[] columnWidths = new float[0];

        public Grid(Context context, TableData data, boolean compact) {
            super(context);
            this.data = data;
            this.compact = compact;
            // Any data change can alter column widths and row count, so the grid re-measures as
            // well as redraws.
            data.observers.add(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                    invalidate();
                }
            });
            this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Text size drives row height and column widths, so a pinch also needs a new
                    // layout, not just a redraw.
                    Grid.this.data.style.scale(detector.getScaleFactor());
                    requestLayout();
                    invalidate();
                    return true;
                }
            });
            this.tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return tapRow(e.getY());
                }
            });
        }

        public final float textSizePx() {
            // The style's text size is scaled as sp: 14 at scaledDensity 2 gives 28 px, or 23.8 px
            // when compact.
            float size = this.data.style.textSize * (this.compact ? 0.85f : 1.0f);
            return size * getResources().getDisplayMetrics().scaledDensity;
        }

        public final float rowHeight() {
            // For example 28 px text with lineHeight 1.5 gives 42 px rows.
            return textSizePx() * this.data.style.lineHeight;
        }

        public final float padding() {
            return textSizePx() * (this.compact ? 0.4f : 0.75f);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The paint must have the drawing text size here, or measured widths would not match
            // the drawn text.
            this.paint.setTextSize(textSizePx());
            int columns = this.data.getColumnCount();
            this.columnWidths = new float[columns];
            float width = 0.0f;
            for (int c = 0; c < columns; c++) {
                // Row -1 is the header, so a column is as wide as its widest header or data cell,
                // plus padding on both sides.
                float w = this.paint.measureText(this.data.getCell(-1, c));
                for (int r = 0; r < this.data.rows.size(); r++) {
                    w = Math.max(w, this.paint.measureText(this.data.getCell(r, c)));
                }
                this.columnWidths[c] = w + 2.0f * padding();
                width += this.columnWidths[c];
            }
            // One extra row for the header: 10 rows at 42 px measure 462 px high.
            int height = Math.round((this.data.rows.size() + 1) * rowHeight());
            // Width is the content width, or the exact width offered when that is larger, so a
            // narrow table fills the screen; height is always the content height.
            setMeasuredDimension(Math.max(Math.round(width), View.MeasureSpec.getSize(widthMeasureSpec) > 0 && View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY ? View.MeasureSpec.getSize(widthMeasureSpec) : 0), height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            TableStyle style = this.data.style;
            Paint paint = this.paint;
            paint.setTextSize(textSizePx());
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float rowHeight = rowHeight();
            float width = getWidth();
            int rows = this.data.rows.size();
            for (int r = -1; r < rows; r++) {
                float top = (r + 1) * rowHeight;
                // Only odd data rows (the second, fourth, ...) get the stripe; the header never
                // does.
                if (r >= 0 && r % 2 == 1) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(style.stripeColor);
                    canvas.drawRect(0.0f, top, width, top + rowHeight, paint);
                }
                // Centres the ascent-to-descent box in the row; ascent is negative, so subtracting
                // it moves the baseline down from the top of that box.
                float baseline = top + (rowHeight - (metrics.descent - metrics.ascent)) / 2.0f - metrics.ascent;
                float x = 0.0f;
                paint.setStyle(Paint.Style.FILL);
                // The header is bold in the style's header colour; data rows take black or white
                // to contrast with the background found above.
                paint.setColor(r < 0 ? style.headerColor : currentTextColor());
                paint.setFakeBoldText(r < 0);
                for (int c = 0; c < this.columnWidths.length; c++) {
                    canvas.drawText(this.data.getCell(r, c), x + padding(), baseline, paint);
                    x += this.columnWidths[c];
                }
                paint.setFakeBoldText(false);
                paint.setColor(style.lineColor);
                // A 2 px rule under the header; width 0 draws a hairline under each data row.
                paint.setStrokeWidth(r < 0 ? 2.0f : 0.0f);
                canvas.drawLine(0.0f, top + rowHeight, width, top + rowHeight, paint);
            }
            // With no data rows the last line drawn is the header's 2 px one, so the width is
            // reset here.
            paint.setStrokeWidth(0.0f);
        }

        public final int currentTextColor() {
            int background = Color.TRANSPARENT;
            View parent = this;
            // Walks up from this view through its parents until one has a ColorDrawable background
            // with a non-zero colour; if none is found the colour stays transparent.
            while (parent != null && background == Color.TRANSPARENT) {
                if (parent.getBackground() instanceof android.graphics.drawable.ColorDrawable) {
                    background = ((android.graphics.drawable.ColorDrawable) parent.getBackground()).getColor();
                }
                parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
            }
            // Only the red channel is tested: a light grey 0xFFE0E0E0 (red 224) gives black text,
            // while no background at all gives white.
            return Color.alpha(background) > 0 && Color.red(background) > 128 ? Color.BLACK : Color.WHITE;
        }

        public final boolean tapRow(float y) {
            // The header band maps to -1 and is rejected: y = 100 with 42 px rows gives
            // floor(2.38) − 1 = row 1.
            int row = (int) Math.floor(y / rowHeight()) - 1;
            if (row < 0 || row >= this.data.rows.size()) {
                return false;
            }
            // The row goes to the listener as this view's tag; the tap still counts as handled
            // when there is no click listener.
            if (this.data.listener instanceof View.OnClickListener) {
                setTag(Integer.valueOf(row));
                ((View.OnClickListener) this.data.listener).onClick(this);
            }
            return true;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Both detectors see every event, and returning true keeps the rest of each gesture
            // coming to this view.
            this.scaleDetector.onTouchEvent(event);
            this.tapDetector.onTouchEvent(event);
            return true;
        }
    }
}
