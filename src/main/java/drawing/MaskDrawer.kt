package drawing

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

/**
 * Dims the view outside the selected box, leaving the box itself clear.
 */
object MaskDrawer {
    private val maskPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.argb(128, 0, 0, 0)
    }

    fun drawMask(canvas: Canvas, selection: Rect, width: Int, height: Int) {
        // Four bands around the box: above, below, and left and right of it.
        canvas.drawRect(0f, 0f, width.toFloat(), selection.top.toFloat(), maskPaint)
        canvas.drawRect(0f, selection.bottom.toFloat(), width.toFloat(), height.toFloat(), maskPaint)
        canvas.drawRect(0f, selection.top.toFloat(), selection.left.toFloat(), selection.bottom.toFloat(), maskPaint)
        canvas.drawRect(selection.right.toFloat(), selection.top.toFloat(), width.toFloat(), selection.bottom.toFloat(), maskPaint)
    }
}
