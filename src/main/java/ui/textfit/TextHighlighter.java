/*
 * Draws rounded background bubbles behind the lines of a host's text layout. On each draw the old
 * bubbles are released, and buildHighlights turns every non-blank line into an inset rectangle.
 * Consecutive non-blank lines are grouped into one HighlightLine, and a blank line or the end of
 * the text closes the group. As rows arrive, addLine evens out near-equal widths; drawLine then
 * outlines each row with corners chosen from its neighbours and unions the rows into one filled
 * shape. RectF and Path objects come from small pools and go back to them on release.
 */
package ui.textfit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextUtils;

import androidx.core.util.Pools;

import app.resource.DimenRes;
import com.ixtefen.android.appkit.tools.BBAppResource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TextHighlighter {

   /**
    * Fill paint shared by every group's drawLine. initPaint and setColor keep its color equal to
    * color.
    */
   public final Paint paint = new Paint();
   /**
    * Groups closed by buildHighlights for the current draw, in text order.
    */
   public final CopyOnWriteArrayList<HighlightLine> highlights = new CopyOnWriteArrayList<>();

   /**
    * Arc radius in pixels. It is also the unit that decides whether two row edges count as aligned
    * (within one radius) or must be spread apart (within two).
    */
   public float cornerRadius;
   public int color;

   /**
    * Each pool keeps at most 10 spares. acquire returns null when a pool is empty, so obtainRect
    * and obtainPath then create new objects.
    */
   public final Pools.Pool<RectF> rectPool = new Pools.SimplePool<>(10);
   public final Pools.Pool<Path> pathPool = new Pools.SimplePool<>(10);

   public TextLayoutHost host;

   /**
    * One bubble covering a run of non-blank lines. previousRects keeps each row as buildHighlights
    * made it, and rects holds copies that addLine widens and drawLine adjusts. paths holds the
    * per-row outlines from drawLine.
    */
   public class HighlightLine {

      public final ArrayList<RectF> previousRects = new ArrayList<>();
      public final ArrayList<RectF> rects = new ArrayList<>();
      public final List<Path> paths = new ArrayList<>();

      public final Path obtainPath() {
         Path path = pathPool.acquire();
         if (path == null) {
            path = new Path();
         } else {
            // A pooled path still holds its old outline, so it is reset before reuse.
            path.reset();
         }
         return path;
      }

      /**
       * Shapes 1 to 4 add a quarter arc whose oval is a 2*cornerRadius square set against (x1,
       * y1). When wellCurve is true, the arc is a convex corner of this row. When it is false, the
       * arc is a concave curve reaching cornerRadius past the row edge toward a wider neighbour.
       * Shape 5 adds straight lines through both points, and any other value adds nothing.
       */
      public final void addCorner(Path path, int shape, float x1, float y1, float x2, float y2,
                             boolean wellCurve) {
         int dir = wellCurve ? -90 : 90;
         if (shape == 1) {// shape top left
            addArcTo(TextHighlighter.this, path, x1, y1, x1 + cornerRadius * 2, y1 + cornerRadius * 2, wellCurve ? 270 : 180, dir, false);
         } else if (shape == 4) {// shape top right
            addArcTo(TextHighlighter.this, path, x1 - cornerRadius * 2, y1, x1, y1 + cornerRadius * 2, wellCurve ? 0 : 270, dir, false);
         } else if (shape == 2) {// shape bottom right
            addArcTo(TextHighlighter.this, path, x1 - cornerRadius * 2, y1 - cornerRadius * 2, x1, y1, wellCurve ? 90 : 0, dir, false);
         } else if (shape == 3) {// shape bottom left
            addArcTo(TextHighlighter.this, path, x1, y1 - cornerRadius * 2, x1 + cornerRadius * 2, y1, wellCurve ? 180 : 90, dir, false);
         } else if (shape == 5) {// straight edges, no arc
            path.lineTo(x1, y1);
            path.lineTo(x2, y2);
         }
      }

      /**
       * Traces one row from just right of its top-left corner, down the left side, along the
       * bottom, up the right side and back across the top. A corner's wellCurve flag is true when
       * no neighbour row exists there or the neighbour's edge is inset from this row's.
       */
      public final void addRectPath(Path path, RectF rect, RectF previous, RectF next, int shapeTopLeft, int shapeBottomLeft, int shapeBottomRight, int shapeTopRight) {

         path.moveTo(rect.left + cornerRadius, rect.top);

         addCorner(path, shapeTopLeft, rect.left, rect.top, rect.left, rect.top + cornerRadius,
                 previous == null || previous.left > rect.left);

         path.lineTo(rect.left, rect.bottom - cornerRadius);

         addCorner(path, shapeBottomLeft, rect.left, rect.bottom, rect.left + cornerRadius, rect.bottom,
                 next == null || next.left > rect.left);

         // A shape-3 bottom-right corner curves outward, so the bottom edge runs cornerRadius past
         // rect.right to reach the arc's start.
         if (shapeBottomRight == 3) {
            path.lineTo(rect.right + cornerRadius, rect.bottom);
         } else {
            path.lineTo(rect.right - cornerRadius, rect.bottom);
         }

         addCorner(path, shapeBottomRight, rect.right, rect.bottom, rect.right, rect.bottom - cornerRadius,
                 next == null || next.right < rect.right);

         path.lineTo(rect.right, rect.top + cornerRadius);

         addCorner(path, shapeTopRight, rect.right, rect.top, rect.right - cornerRadius, rect.top,
                 previous == null || previous.right < rect.right);

         path.lineTo(rect.left + cornerRadius, rect.top);

         path.close();
      }

      /**
       * The first row's top corners and the last row's bottom corners keep their convex defaults,
       * because those rows have no neighbour on that side.
       */
      public void drawLine(Canvas canvas) {
         final int count = rects.size();
         Path fullPath = null;
         RectF previous = null;
         for (int index = 0; index < count; ++index) {

            Path path = obtainPath();
            paths.add(path);

            RectF current = rects.get(index);
            RectF next = index == count - 1 ? null : rects.get(index + 1);

            int shapeTopLeft = 1;
            int shapeBottomLeft = 3;
            int shapeBottomRight = 2;
            int shapeTopRight = 4;

            if (previous != null) {
               // Left edges that are equal, or within one radius of each other, are joined by a
               // straight side. Otherwise shape 1 gives a convex corner where this row sticks out
               // left, and shape 4 gives a concave one where the row above does.
               if (previous.left == current.left || isOverlapping(previous, current, true, 1, 0)) {
                  shapeTopLeft = 5; // straight edge
               } else if (previous.left > current.left) {
                  shapeTopLeft = 1; // topleft
               } else {
                  shapeTopLeft = 4; // topRight
               }
            }

            // Same rule against the row below: shape 3 is convex when this row reaches further
            // left, and shape 2 is concave when the row below does.
            if (next != null) {
               if (next.left == current.left || isOverlapping(next, current, true, 1, 0)) {
                  shapeBottomLeft = 5; // straight edge
               } else if (next.left > current.left) {
                  shapeBottomLeft = 3; // bottomLeft
               } else {
                  shapeBottomLeft = 2; // bottomRight
               }
            }

            // Right corners mirror the left rule. When the neighbour's right edge lies further
            // right, shape 3 below or shape 1 above flares out to it; otherwise shapes 2 and 4
            // draw convex corners.
            if (next != null) {
               if (next.right == current.right || isOverlapping(next, current, false, 1, 0)) {
                  shapeBottomRight = 5; // straight edge
               } else if (next.right > current.right) {
                  shapeBottomRight = 3; // bottomLeft
               } else {
                  shapeBottomRight = 2; // bottomRight
               }
            }

            if (previous != null) {
               if (previous.right == current.right || isOverlapping(previous, current, false, 1, 0)) {
                  shapeTopRight = 5; // straight edge
               } else if (previous.right > current.right) {
                  shapeTopRight = 1; // topleft
               } else {
                  shapeTopRight = 4; // topRight
               }
            }

            // An edge within one radius of the row above snaps onto it so the straight side lines
            // up. The snapped rect then serves as previous for the next row.
            if (previous != null && isOverlapping(previous, current, false, 1, 0)) {
               current.right = previous.right;
            }

            if (previous != null && isOverlapping(previous, current, true, 1, 0)) {
               current.left = previous.left;
            }

            // When the row below's left edge is more than one and at most two radii away, this
            // edge moves so the gap is exactly 2*cornerRadius, leaving room for two arcs. Example
            // with radius 6: lefts 10 and 19 are 9 apart, diff = 12 - 9 = 3, and current.left
            // becomes 7.
            if (next != null && isOverlapping(next, current, true, 2, 1)) {
               float diff = Math.abs(current.left - next.left);
               diff = (cornerRadius * 2) - diff;

               if (current.left < next.left) {
                  current.left = current.left - diff;
               } else {
                  current.left = current.left + diff;
               }
            }

            if (next != null && isOverlapping(next, current, false, 2, 1)) {
               float diff = Math.abs(current.right - next.right);
               diff = (cornerRadius * 2) - diff;

               if (current.right > next.right) {
                  current.right = current.right + diff;
               } else {
                  current.right = current.right - diff;
               }
            }

            addRectPath(path, current, previous, next, shapeTopLeft, shapeBottomLeft, shapeBottomRight, shapeTopRight);

            previous = current;
         }
         // The first path becomes the union target and is changed in place. It stays in paths, so
         // release still returns it to the pool.
         for (Path p : paths) {
            if (fullPath == null) {
               fullPath = p;
            } else {
               fullPath.op(fullPath, p, Path.Op.UNION);
            }
         }
         if (fullPath != null) {
            canvas.drawPath(fullPath, getPaint(TextHighlighter.this));
         }
      }

      /**
       * True when the two chosen edges differ by more than b radii and at most k radii. (1, 0)
       * marks near-aligned but unequal edges, and (2, 1) marks edges too close for two arcs.
       */
      public final boolean isOverlapping(RectF previous, RectF current, boolean isLeft, float k, float b) {
         if (previous == null || current == null) {
            return false;
         }
         float previousValue = isLeft ? previous.left : previous.right;
         float currentValue = isLeft ? current.left : current.right;
         float d = b * getCornerRadius(TextHighlighter.this);
         float distance = Math.abs(previousValue - currentValue);
         float threshold = k * getCornerRadius(TextHighlighter.this);
         return d < distance && distance <= threshold;
      }

      /**
       * Appends a pooled copy of rect, then walks back up the rows. Whenever two adjacent rows
       * differ in width by less than 2*cornerRadius, both take the larger width and keep their
       * original left edges from previousRects. Because the walk covers every earlier row,
       * equalised widths can spread upward. With radius 6, widths 100 and 108 both become 108,
       * while 100 and 120 stay as they are.
       */
      public boolean addLine(RectF rect) {
         //add new rect
         RectF f = obtainRectFor(TextHighlighter.this);
         f.set(rect);
         rects.add(f);

         // compare and merge previous rects
         RectF previous = rect;
         for (int i = previousRects.size() - 1; i >= 0; --i) {
            RectF p = previousRects.get(i);
            RectF r = rects.get(i);

            float dif = Math.abs(r.width() - f.width());
            if (dif < cornerRadius * 2) {
               float width = Math.max(r.width(), f.width());
               r.set(p.left, p.top, p.left + width, p.bottom);
               f.set(previous.left, previous.top, previous.left + width, previous.bottom);
            }

            previous = p;
            f = r;
         }
         // rect itself is kept, so the group owns it from here on and release returns it to the
         // pool.
         previousRects.add(rect);
         return true;
      }

      public void release() {
         for (RectF rect : previousRects) {
            getRectPool(TextHighlighter.this).release(rect);
         }
         previousRects.clear();
         for (RectF rect : rects) {
            getRectPool(TextHighlighter.this).release(rect);
         }
         rects.clear();
         for (Path path : paths) {
            getPathPool(TextHighlighter.this).release(path);
         }
         paths.clear();
      }
   }

   /**
    * color 0 is a fully transparent color int, so nothing visible is drawn until setColor is
    * called.
    */
   public TextHighlighter(TextLayoutHost host) {
      this.cornerRadius = BBAppResource.dimension(DimenRes.dp6);
      this.color = 0;
      this.host = host;
      initPaint();
   }

   /**
    * Despite their names, the four coordinates are the left, top, right and bottom of the arc's
    * oval. With forceMoveTo false, Path.arcTo joins the current point to the arc's start with a
    * straight line.
    */
   public final void addArc(Path path, float cx, float cy, float radx, float rady, int startAngle, int sweepAngle, boolean forceMoveTo) {
      RectF rect = obtainRect();
      rect.set(cx, cy, radx, rady);
      path.arcTo(rect, startAngle, sweepAngle, forceMoveTo);
   }

   /**
    * Measure the right bound of the selected line.
    * @param layout Text layout.
    * @param line Current line the want to check.
    * @param end End index of the line.
    * @return The right bound of the line.
    */
   public float measureLineRight(Layout layout, int line, int end) {
      return layout.getLineRight(line);
   }

   /**
    * Requires host.getLayout() to be non-null, which means the host must already have laid out its
    * text.
    */
   public final void buildHighlights() {
      HighlightLine highlightLine = null;
      Layout layout = host.getLayout();
      int currentLine = 0;
      int lineCount = layout.getLineCount();
      while (currentLine < lineCount) {
         CharSequence previousLineText = "";
         CharSequence nextLineText = "";

         int previousLine = currentLine - 1;
         int nextLine = currentLine + 1;
         if (previousLine >= 0) {
            previousLineText = layout.getText().subSequence(layout.getLineStart(previousLine), layout.getLineEnd(previousLine));
         }
         // The first line has no previous line, so it always opens a group, as does any line that
         // follows a blank one.
         boolean topLeftBubble = TextUtils.isEmpty(previousLineText) || TextUtils.equals("\n", previousLineText);

         if (nextLine < layout.getLineCount()) {
            nextLineText = layout.getText().subSequence(layout.getLineStart(nextLine), layout.getLineEnd(nextLine));
         }

         boolean bottomRightBubble = TextUtils.isEmpty(nextLineText) || TextUtils.equals("\n", nextLineText);
         if (topLeftBubble || highlightLine == null) {
            highlightLine = new HighlightLine();
         }

         final int lineEnd = layout.getLineEnd(currentLine);
         RectF rect = obtainRectFor(this);
         // Both flags go to the host, so it can inset a group's first and last lines differently
         // from inner ones.
         rect.set(layout.getLineLeft(currentLine) + host.getLeftInset(topLeftBubble, bottomRightBubble),
                 layout.getLineTop(currentLine) + host.getTopInset(topLeftBubble, bottomRightBubble),
                 measureLineRight(layout, currentLine, lineEnd) + host.getRightInset(topLeftBubble, bottomRightBubble),
                 layout.getLineBottom(currentLine) + host.getBottomInset(topLeftBubble, bottomRightBubble)
         );

         CharSequence lineText = layout.getText().subSequence(layout.getLineStart(currentLine), lineEnd);
         if (!TextUtils.isEmpty(lineText) && !TextUtils.equals("\n", lineText)) {
            highlightLine.addLine(rect);
         }
         // contains keeps a group from being added twice. This happens when consecutive lines each
         // see a blank next line, as with a line followed by two blank lines.
         if (bottomRightBubble && !highlights.contains(highlightLine)) {
            highlights.add(highlightLine);
         }
         currentLine++;
         lineCount = layout.getLineCount();
      }
   }

   /**
    * Groups are rebuilt from the current layout on every call, so color and radius changes show on
    * the next draw.
    */
   public void draw(Canvas canvas) {
      clearHighlights();
      buildHighlights();
      for (HighlightLine highlightLine : highlights) {
         highlightLine.drawLine(canvas);
      }
   }

   public final void initPaint() {
      this.paint.setColor(this.color);
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setStrokeWidth(0);
      this.paint.setAntiAlias(true);
   }

   public final RectF obtainRect() {
      RectF rectF = rectPool.acquire();
      if (rectF == null) {
         rectF = new RectF();
      } else {
         rectF.setEmpty();
      }
      return rectF;
   }

   public final void clearHighlights() {
      for(HighlightLine highlight : this.highlights) {
         highlight.release();
      }

      this.highlights.clear();
   }

   public void setColor(int color) {
      this.color = color;
      this.paint.setColor(this.color);
      this.paint.setStyle(Paint.Style.FILL);
   }

   public void setCornerRadius(float cornerRadius) {
      this.cornerRadius = cornerRadius;
   }

   /**
    * Static forwarders that HighlightLine calls with TextHighlighter.this; each returns a field or
    * delegates to the instance.
    */
   public static RectF obtainRectFor(TextHighlighter textHighlighter) {
      return textHighlighter.obtainRect();
   }

   public static float getCornerRadius(TextHighlighter textHighlighter) {
      return textHighlighter.cornerRadius;
   }

   public static Pools.Pool<RectF> getRectPool(TextHighlighter textHighlighter) {
      return textHighlighter.rectPool;
   }

   public static Pools.Pool<Path> getPathPool(TextHighlighter textHighlighter) {
      return textHighlighter.pathPool;
   }

   public static void addArcTo(TextHighlighter textHighlighter, Path path, float x1, float y1, float x2, float y2, int startAngle, int sweepAngle, boolean forceMoveTo) {
      textHighlighter.addArc(path, x1, y1, x2, y2, startAngle, sweepAngle, forceMoveTo);
   }

   public static Paint getPaint(TextHighlighter textHighlighter) {
      return textHighlighter.paint;
   }
}
