/*
 * Draws one bitmap centred on each hidden SelectionBox, scaled into an iconSize square;
 * drawHiddenBoxIcons loops over the list calling drawBoxIcon. The paints are shared by every call.
 */
package app.selection.draw

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.dalveren.selectionview.SelectionBox

object HiddenBoxIconDrawer{
    private val whitePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply {
        isAntiAlias = true
    }

    fun drawBoxIcon(
        canvas : Canvas,
        box: SelectionBox,
        bitmap: Bitmap,
        iconSize: Int
    ) {
        // Halving uses integer shifts, so a box at left 10 with width 25 centres at 22, and with
        // iconSize 20 the icon spans 12 to 32.
        val centerX = box.left + (box.width shr 1)
        val centerY = box.top + (box.height shr 1)

        val halfSize = iconSize / 2f
        val left = centerX - halfSize
        val top = centerY - halfSize
        val right = centerX + halfSize
        val bottom = centerY + halfSize

        // The whole bitmap is stretched to the square, so a non-square bitmap is distorted.
        canvas.drawBitmap(
            bitmap,
            null, // src rect, null means entire bitmap
            android.graphics.RectF(left, top, right, bottom), // dst rect
            bitmapPaint
        )
    }

    fun drawHiddenBoxIcons(
        canvas: Canvas,
        hiddenBoxes: List<SelectionBox>,
        bitmap: Bitmap,
        iconSize: Int
    ) {
        for (box in hiddenBoxes) {
            drawBoxIcon(canvas, box, bitmap, iconSize)
        }
    }
}
