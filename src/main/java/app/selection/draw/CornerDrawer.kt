package app.selection.draw

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

/**
 * Each bracket is two bars of thickness cornerRadius joined by a filled quarter circle centred
 * cornerRadius in from the corner, which rounds the outer edge.
 */
object CornerDrawer{
    fun drawBottomLeftCorner(
        canvas: Canvas,
        paint: Paint,
        tempRect: Rect,
        tempRectF: RectF,
        left: Int,
        bottom: Int,
        lengths: Array<Int>,
        cornerRadius: Int
    ) {
        // Left segment: vertical bar ending cornerRadius above the corner, width cornerRadius
        val leftSegment = tempRect.apply {
            set(
                left,
                bottom - cornerRadius - lengths[1],
                left + cornerRadius,
                bottom - cornerRadius
            )
        }
        // tempRect is reset for the next segment, so each draw has to happen before the following
        // set.
        canvas.drawRect(leftSegment, paint)

        // Bottom segment: horizontal bar starting cornerRadius right of the corner, height cornerRadius
        val bottomSegment = tempRect.apply {
            set(
                left + cornerRadius,
                bottom - cornerRadius,
                left + lengths[0] + cornerRadius,
                bottom
            )
        }
        canvas.drawRect(bottomSegment, paint)

        // Set bounds for the quarter-circle arc
        setArcBounds(tempRectF, left + cornerRadius, bottom - cornerRadius, cornerRadius)

        // Angles run clockwise from 3 o'clock with y pointing down. useCenter fills a wedge that
        // closes the gap between the two bars.
        canvas.drawArc(tempRectF, 90f, 90f, true, paint) // 90° to 180°
    }

    fun drawBottomRightCorner(
        canvas: Canvas,
        paint: Paint,
        tempRect: Rect,
        tempRectF: RectF,
        right: Int,
        bottom: Int,
        lengths: Array<Int>,
        cornerRadius: Int
    ) {
        // Right segment: vertical bar ending cornerRadius above the corner, width cornerRadius
        val rightSegment = tempRect.apply {
            set(
                right - cornerRadius,
                bottom - cornerRadius - lengths[1],
                right,
                bottom - cornerRadius
            )
        }
        canvas.drawRect(rightSegment, paint)

        // Bottom segment: horizontal bar ending cornerRadius left of the corner, height cornerRadius
        val bottomSegment = tempRect.apply {
            set(
                right - lengths[0] - cornerRadius,
                bottom - cornerRadius,
                right - cornerRadius,
                bottom
            )
        }
        canvas.drawRect(bottomSegment, paint)

        // Set bounds for the quarter-circle arc
        setArcBounds(tempRectF, right - cornerRadius, bottom - cornerRadius, cornerRadius)

        canvas.drawArc(tempRectF, 0f, 90f, true, paint) // 0° to 90°
    }

    /**
     * The caller's rect is overwritten with arc bounds on every corner, so whatever it held before
     * is lost.
     */
    fun drawAllCorners(canvas: Canvas, paint: Paint, rect: RectF, cropRect: Rect, cornerLength: Int, cornerRadius: Int) {
        val left = cropRect.left
        val top = cropRect.top
        val right = cropRect.right
        val bottom = cropRect.bottom

        val temp = Rect()

        // Dynamically adjust corner length based on available space
        val horizontalSpace = (right - left) shr 1
        val verticalSpace = (bottom - top) shr 1
        val actualCornerLength = minOf(cornerLength, horizontalSpace - cornerRadius)
        val actualCornerHeight = minOf(cornerLength, verticalSpace - cornerRadius)

        // lengths[0] is the horizontal bar length and lengths[1] the vertical one, and every
        // corner drawer reads them in that order.
        val lengths = arrayOf(actualCornerLength, actualCornerHeight)
        // Draw all four corners
        drawTopLeftCorner(
            canvas,
            paint,
            temp,
            rect,
            left,
            top,
            lengths,
            cornerRadius
        )
        drawTopRightCorner(
            canvas,
            paint,
            temp,
            rect,
            right,
            top,
            lengths,
            cornerRadius
        )
        drawBottomLeftCorner(
            canvas,
            paint,
            temp,
            rect,
            left,
            bottom,
            lengths,
            cornerRadius
        )
        drawBottomRightCorner(
            canvas,
            paint,
            temp,
            rect,
            right,
            bottom,
            lengths,
            cornerRadius
        )
    }

    fun drawTopLeftCorner(
        canvas: Canvas,
        paint: Paint,
        tempRect: Rect,
        tempRectF: RectF,
        left: Int,
        top: Int,
        lengths: Array<Int>,
        cornerRadius: Int
    ) {
        // Top segment: horizontal bar starting cornerRadius right of the corner, height cornerRadius
        val topSegment = tempRect.apply {
            set(
                left + cornerRadius,
                top,
                left + lengths[0] + cornerRadius,
                top + cornerRadius
            )
        }
        canvas.drawRect(topSegment, paint)

        // Left segment: vertical bar starting cornerRadius below the corner, width cornerRadius
        val leftSegment = tempRect.apply {
            set(
                left,
                top + cornerRadius,
                left + cornerRadius,
                top + lengths[1] + cornerRadius
            )
        }
        canvas.drawRect(leftSegment, paint)

        // Quarter circle arc for top-left corner
        setArcBounds(tempRectF, left + cornerRadius, top + cornerRadius, cornerRadius)

        canvas.drawArc(tempRectF, 180f, 90f, /* useCenter */true, paint) // 180° to 270°
    }

    fun drawTopRightCorner(
        canvas: Canvas,
        paint: Paint,
        tempRect: Rect,
        tempRectF: RectF,
        right: Int,
        top: Int,
        lengths: Array<Int>,
        cornerRadius: Int
    ) {
        // Top segment: horizontal bar ending cornerRadius left of the corner, height cornerRadius
        val topSegment = tempRect.apply {
            set(
                right - cornerRadius - lengths[0],
                top,
                right - cornerRadius,
                top + cornerRadius
            )
        }
        canvas.drawRect(topSegment, paint)

        // Right segment: vertical bar starting cornerRadius below the corner, width cornerRadius
        val rightSegment = tempRect.apply {
            set(
                right - cornerRadius,
                top + cornerRadius,
                right,
                top + cornerRadius + lengths[1]
            )
        }
        canvas.drawRect(rightSegment, paint)

        // Set bounds for the quarter-circle arc
        setArcBounds(tempRectF, right - cornerRadius, top + cornerRadius, cornerRadius)

        canvas.drawArc(tempRectF, 270f, 90f, true, paint) // 270° to 0°
    }

    // Bounds of a circle of radius cornerRadius around the given center
    fun setArcBounds(tempRectF: RectF, centerX: Int, centerY: Int, cornerRadius: Int) {
        // Example: centre (108, 192) with radius 8 gives (100, 184, 116, 200).
        tempRectF.set(
            (centerX - cornerRadius).toFloat(),
            (centerY - cornerRadius).toFloat(),
            (centerX + cornerRadius).toFloat(),
            (centerY + cornerRadius).toFloat()
        )
    }
}
