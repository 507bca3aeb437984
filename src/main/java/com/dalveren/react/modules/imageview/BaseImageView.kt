package com.dalveren.react.modules.imageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Image view with rounded corners (one radius or one a corner), a border, an overlay colour drawn
 * over the corners, and a tile mode for bitmap images.
 */
open class BaseImageView(context: Context) : ImageView(context) {
    private val cornerRadii = FloatArray(4)
    private var borderWidth = 0f
    private var borderColor = Color.BLACK
    private var overlayColor = Color.TRANSPARENT
    private var clipEnabled = false
    private var tileModeX: Shader.TileMode? = null
    private var tileModeY: Shader.TileMode? = null
    private val clipPath = Path()
    private val rect = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    fun setCornerRadius(radius: Float) {
        cornerRadii.fill(radius)
        invalidate()
    }

    /**
     * Corners in order top-left, top-right, bottom-right, bottom-left.
     */
    fun setCornerRadius(corner: Int, radius: Float) {
        if (corner in cornerRadii.indices) {
            cornerRadii[corner] = radius
            invalidate()
        }
    }

    open fun setBorderWidth(borderWidth: Float) {
        this.borderWidth = borderWidth
        invalidate()
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        invalidate()
    }

    fun setOverlayColor(color: Int) {
        overlayColor = color
        invalidate()
    }

    fun setClipEnabled(enabled: Boolean) {
        clipEnabled = enabled
        invalidate()
    }

    fun setTileModeX(mode: Shader.TileMode) {
        tileModeX = mode
        applyTileMode(drawable)
    }

    fun setTileModeY(mode: Shader.TileMode) {
        tileModeY = mode
        applyTileMode(drawable)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        applyTileMode(drawable)
    }

    private fun applyTileMode(drawable: Drawable?) {
        if (drawable is BitmapDrawable && (tileModeX != null || tileModeY != null)) {
            drawable.setTileModeXY(tileModeX, tileModeY)
            invalidate()
        }
    }

    private fun hasCorners() = cornerRadii.any { it > 0f }

    private fun buildPath(inset: Float): Path {
        rect.set(inset, inset, width - inset, height - inset)
        val radii = FloatArray(8)
        for (i in 0 until 4) {
            val r = (cornerRadii[i] - inset).coerceAtLeast(0f)
            radii[i * 2] = r
            radii[i * 2 + 1] = r
        }
        clipPath.reset()
        clipPath.addRoundRect(rect, radii, Path.Direction.CW)
        return clipPath
    }

    override fun onDraw(canvas: Canvas) {
        val rounded = hasCorners()
        if (rounded || clipEnabled) {
            val save = canvas.save()
            canvas.clipPath(buildPath(0f))
            super.onDraw(canvas)
            canvas.restoreToCount(save)
        } else {
            super.onDraw(canvas)
        }
        if (overlayColor != Color.TRANSPARENT && rounded) {
            // The overlay covers what lies outside the rounded corners.
            val save = canvas.save()
            val outside = Path().apply {
                addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
                op(buildPath(0f), Path.Op.DIFFERENCE)
            }
            overlayPaint.color = overlayColor
            canvas.drawPath(outside, overlayPaint)
            canvas.restoreToCount(save)
        }
        if (borderWidth > 0f) {
            borderPaint.color = borderColor
            borderPaint.strokeWidth = borderWidth
            canvas.drawPath(buildPath(borderWidth / 2f), borderPaint)
        }
    }
}
