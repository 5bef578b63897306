/*
 * Lays out and hit-tests two square zoom buttons, zoom-out and zoom-in, placed side by side on a
 * view. getBitmap2 builds the four bitmaps, bright and dim for each button, on first use; building
 * them sets iconSize, and updateLayout turns that into margins. getButtonPosition places the pair
 * from the view size, the alignment ordinals, the margins and spacingRatio, and hitTest checks
 * touches against those boxes. The boxes stay zero-sized until the icons are loaded.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import at.mivania.android.planets.R;

public final class ZoomButtons {
   public Bitmap zoomInBitmap;
   public Bitmap zoomOutBitmap;
   public Bitmap zoomInDimBitmap;
   public Bitmap zoomOutDimBitmap;
   public Paint buttonPaint;
   public int iconSize;
   public float topOffset;
   public float zoomInX;
   public float zoomInY;
   public float zoomOutX;
   public float zoomOutY;
   public final View view;
   public final boolean enabled;
   public final int zoomInAlign;
   public final int zoomOutAlign;
   public final float marginRatio;
   public final float spacingRatio;

   /**
    * iconSize is still 0 here, so updateLayout sets every margin to 0, with only topOffset in
    * zoomOutY, until createIcon runs.
    */
   public ZoomButtons(View view) {
      new Point();
      this.view = view;
      this.enabled = true;
      this.zoomInAlign = 2;
      this.zoomOutAlign = 3;
      this.marginRatio = 0.5F;
      this.spacingRatio = 0.5F;
      this.updateLayout();
   }

   /**
    * The first call creates all four bitmaps at once and takes iconSize from the bright zoom-in
    * one; later calls just pick by zoomIn and bright.
    */
   public final Bitmap getBitmap2(boolean zoomIn, boolean bright) {
      if (this.zoomInBitmap == null) {
         Bitmap inBright = this.createIcon(true, true);
         Bitmap inDim = this.createIcon(true, false);
         Bitmap outBright = this.createIcon(false, true);
         Bitmap outDim = this.createIcon(false, false);
         this.zoomInBitmap = inBright;
         this.zoomInDimBitmap = inDim;
         this.zoomOutBitmap = outBright;
         this.zoomOutDimBitmap = outDim;
         this.iconSize = inBright.getWidth();
         this.updateLayout();
      }

      return zoomIn ? (bright ? this.zoomInBitmap : this.zoomInDimBitmap) : (bright ? this.zoomOutBitmap : this.zoomOutDimBitmap);
   }

   /**
    * Returns the left edge when horizontal is true, else the top edge. Horizontally the zoom-out
    * button sits at the aligned start and the zoom-in button one icon plus spacingRatio * icon to
    * its right; vertically both buttons share the same top. An unknown alignment ordinal throws
    * IllegalArgumentException.
    */
   public final float getButtonPosition(boolean zoomIn, boolean horizontal) {
      float extra = 0.0F;
      View view = this.view;
      float size;
      float position;
      float spacing;
      if (horizontal) {
         int width = view.getWidth();
         int align = EnumUtils.ordinalOf(this.zoomInAlign);
         float start;
         if (align != 0) {
            if (align != 1) {
               if (align != 2) {
                  throw new IllegalArgumentException();
               }
               // Right alignment example: width 1080, icon 96, margin 48 and spacing 0.5 give a
               // start of 1080 - 48 - 96 - (48 + 96) = 792. Zoom-out then covers 792..888, and
               // zoom-in runs from 936 to 1032, one margin from the edge.
               float right = width - this.zoomOutX;
               float icon = this.iconSize;
               start = right - icon - (this.enabled ? this.spacingRatio * icon + icon : extra);
            } else {
               // Centred: half the pair's width, icon + spacing * icon / 2, is taken off the
               // middle.
               float center = width / 2.0F;
               float half;
               if (this.enabled) {
                  float icon = this.iconSize;
                  half = this.spacingRatio * icon / 2.0F + icon;
               } else {
                  half = this.iconSize / 2.0F;
               }
               start = center - half;
            }
         } else {
            start = this.zoomInX;
         }

         if (!this.enabled || !zoomIn) {
            return start;
         }

         size = this.iconSize;
         position = start + size;
         spacing = this.spacingRatio;
      } else {
         int height = view.getHeight();
         int align = EnumUtils.ordinalOf(this.zoomOutAlign);
         float start;
         if (align != 0) {
            float anchor;
            if (align != 1) {
               if (align != 2) {
                  throw new IllegalArgumentException();
               }
               // Bottom alignment: the top is height - zoomOutY - icon, so height 2000, icon 96
               // and zoomOutY 48 give 1856.
               float bottom = height - this.zoomOutY;
               float icon = this.iconSize;
               anchor = bottom - icon;
               if (!this.enabled) {
                  extra = this.spacingRatio * icon + icon;
               }
            } else {
               anchor = height / 2.0F;
               if (this.enabled) {
                  extra = this.iconSize / 2.0F;
               } else {
                  float icon = this.iconSize;
                  extra = icon + this.spacingRatio * icon / 2.0F;
               }
            }
            start = anchor - extra;
         } else {
            start = this.zoomInY;
         }

         if (this.enabled || zoomIn) {
            return start;
         }

         size = this.iconSize;
         position = start + size;
         spacing = this.spacingRatio;
      }

      return spacing * size + position;
   }

   /**
    * Loads the plus or minus drawable, which also sets iconSize and redoes the layout. It then
    * paints a filled square of that size and draws the icon over it at the origin.
    */
   public final Bitmap createIcon(boolean zoomIn, boolean bright) {
      int resId = zoomIn ? R.drawable.sharp_add_black_36 : R.drawable.sharp_remove_black_36;
      Bitmap icon = ((BitmapDrawable) this.view.getResources().getDrawable(resId)).getBitmap();

      this.iconSize = icon.getWidth();
      this.updateLayout();
      int size = this.iconSize;
      Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(result);
      Paint paint = new Paint();
      int color;
      // -1 is opaque white in ARGB; the dim variant uses an opaque grey.
      if (bright) {
         color = -1;
      } else {
         color = -3355444;
      }

      paint.setColor(color);
      paint.setStyle(Paint.Style.FILL);
      // The fill stops at iconSize - 1, so the last row and column keep the new bitmap's
      // transparent pixels.
      float edge = this.iconSize - 1;
      canvas.drawRect(0.0F, 0.0F, edge, edge, paint);
      canvas.drawBitmap(icon, 0.0F, 0.0F, null);
      return result;
   }

   /**
    * Only down (0) and up (1) actions can hit; coordinates are truncated to ints and the box edges
    * are inclusive. Example: with a left edge of 936 and an icon of 96, x from 936 to 1032 counts.
    */
   public final boolean hitTest(MotionEvent event, boolean zoomIn) {
      int action = event.getAction();
      if (action != 0 && action != 1) {
         return false;
      }

      int x = (int) event.getX();
      int y = (int) event.getY();
      float left = this.getButtonPosition(zoomIn, true);
      if ((float) x >= left && (float) x <= left + (float) this.iconSize) {
         float top = this.getButtonPosition(zoomIn, false);
         if ((float) y >= top && (float) y <= top + (float) this.iconSize) {
            return true;
         }
      }

      return false;
   }

   /**
    * Margins scale with iconSize through marginRatio: an icon of 96 gives 48 on every side, and
    * zoomOutY also adds topOffset.
    */
   public final void updateLayout() {
      float margin = this.marginRatio * (float) this.iconSize;
      float offset = 0.0F + margin;
      this.zoomInX = offset;
      this.zoomInY = offset;
      this.zoomOutX = offset;
      this.zoomOutY = margin + this.topOffset;
   }
}
