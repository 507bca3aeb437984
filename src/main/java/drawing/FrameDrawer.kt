package drawing

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

/**
 * Draws the selected box's four corner marks, each an L of two bars cornerLength + cornerThickness
 * long and cornerThickness thick, lying inside the box; these are the areas the view takes as
 * resize handles.
 */
object FrameDrawer {

    fun drawFrame(
        canvas: Canvas,
        paint: Paint,
        boxRectF: RectF,
        selection: Rect,
        cornerLength: Int,
        cornerThickness: Int
    ) {
        val l = selection.left.toFloat()
        val t = selection.top.toFloat()
        val r = selection.right.toFloat()
        val b = selection.bottom.toFloat()
        val len = (cornerLength + cornerThickness).toFloat()
        val th = cornerThickness.toFloat()

        // top-left
        drawBar(canvas, paint, boxRectF, l, t, l + len, t + th)
        drawBar(canvas, paint, boxRectF, l, t, l + th, t + len)
        // top-right
        drawBar(canvas, paint, boxRectF, r - len, t, r, t + th)
        drawBar(canvas, paint, boxRectF, r - th, t, r, t + len)
        // bottom-left
        drawBar(canvas, paint, boxRectF, l, b - th, l + len, b)
        drawBar(canvas, paint, boxRectF, l, b - len, l + th, b)
        // bottom-right
        drawBar(canvas, paint, boxRectF, r - len, b - th, r, b)
        drawBar(canvas, paint, boxRectF, r - th, b - len, r, b)
    }

    private fun drawBar(canvas: Canvas, paint: Paint, rectF: RectF, l: Float, t: Float, r: Float, b: Float) {
        rectF.set(l, t, r, b)
        canvas.drawRect(rectF, paint)
    }
}
