package app.selection.draw

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

/**
 * Darkens everything outside the crop rect with four strips that never overlap, so each pixel gets
 * the translucent fill exactly once.
 */
object OutsideMaskDrawer{
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#6A000000")
    }

    /**
     * The left and right strips span only rect.top to rect.bottom, and the top and bottom strips
     * span the full view width.
     */
    fun drawOutsideMask(canvas: Canvas, rect: Rect, viewWidth: Int, viewHeight: Int) {
        // Top region (from top to crop top)
        canvas.drawRect(0f, 0f, viewWidth.toFloat(), rect.top.toFloat(), maskPaint)

        // Left region (from crop top to crop bottom, and from 0 to crop left)
        canvas.drawRect(
            0f, rect.top.toFloat(),
            rect.left.toFloat(), rect.bottom.toFloat(),
            maskPaint
        )

        // Right region (from crop top to crop bottom, and from crop right to view width)
        canvas.drawRect(
            rect.right.toFloat(), rect.top.toFloat(),
            viewWidth.toFloat(), rect.bottom.toFloat(),
            maskPaint
        )

        // Bottom region (from crop bottom to view bottom)
        canvas.drawRect(
            0f, rect.bottom.toFloat(),
            viewWidth.toFloat(), viewHeight.toFloat(),
            maskPaint
        )
    }
}
