/*
 * Walks the text runs of an SVG text element and builds either an outline path or a bounding box
 * while tracking the pen position. processText draws or measures each run at the current (x, y)
 * and then moves x right by the run's measured width, so runs follow one another. acceptsChild
 * decides which children are handled as ordinary text. textPath children are never accepted, and
 * in bounds mode the bounds of their referenced path are added instead.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

// Mode 0 adds the text outlines to a Path, mode 1 grows a RectF to the text bounds.
public final class TextPathRenderer extends ExoplanetRange {
   public final int mode;
   public final Object target;
   public float x;
   public final float y;
   public final RequestParams renderer;

   public TextPathRenderer(RequestParams renderer, float x, float y, Path target) {
      this.mode = 0;
      this.renderer = renderer;
      this.x = x;
      this.y = y;
      this.target = target;
   }

   public TextPathRenderer(RequestParams renderer, float x, float y) {
      this.mode = 1;
      this.renderer = renderer;
      this.target = new RectF();
      this.x = x;
      this.y = y;
   }

   @Override
   public final boolean acceptsChild(SvgElement element) {
      switch (mode) {
         case 0:
            if (element instanceof TextPathElement) {
               Log.w("SVGAndroidRenderer", "Using <textPath> elements in a clip path is not supported.");
               return false;
            } else {
               return true;
            }
         default:
            if (element instanceof TextPathElement) {
               TextPathElement textPath = (TextPathElement) element;
               // The href is resolved in the owning document. A missing target only logs a warning
               // and adds nothing to the bounds.
               SvgObject reference = element.document.resolveIri(textPath.href);
               if (reference == null) {
                  RequestParams.warn("TextPath path reference '%s' not found", textPath.href);
               } else {
                  PathElement pathElement = (PathElement) reference;
                  PathBuilder builder = new PathBuilder(pathElement.pathData);
                  Matrix transform = pathElement.transform;
                  Path path = builder.path;
                  if (transform != null) {
                     // The referenced element's own transform is applied before measuring, so the
                     // bounds are those of the transformed path.
                     path.transform(transform);
                  }

                  RectF bounds = new RectF();
                  path.computeBounds(bounds, true);
                  ((RectF) this.target).union(bounds);
               }
               return false;
            } else {
               return true;
            }
      }
   }

   @Override
   public final void processText(String text) {
      RequestParams renderer = this.renderer;
      switch (mode) {
         case 0:
            if (renderer.isTextVisible()) {
               Path path = new Path();
               ((SvgRenderState)renderer.renderState).fillPaint.getTextPath(text, 0, text.length(), this.x, this.y, path);
               ((Path) this.target).addPath(path);
            }
            break;
         default:
            if (renderer.isTextVisible()) {
               Rect rect = new Rect();
               ((SvgRenderState)renderer.renderState).fillPaint.getTextBounds(text, 0, text.length(), rect);
               RectF bounds = new RectF(rect);
               // getTextBounds measures relative to an origin at (0, 0), so the box is shifted to
               // the current pen position.
               bounds.offset(this.x, this.y);
               ((RectF) this.target).union(bounds);
            }
            break;
      }

      // x advances even when the text is not visible, so hidden runs still take up space. For
      // example, x 10 and a run measuring 24 leave x at 34.
      float currentX = this.x;
      this.x = ((SvgRenderState)renderer.renderState).fillPaint.measureText(text) + currentX;
   }
}
