/*
 * An image view that keeps one editable selection rectangle, selectionRect, in view pixels over a
 * bitmap and hands it to MaskDrawer and FrameDrawer each draw, while every other box goes to
 * HiddenObjectDrawer. On ACTION_DOWN a touch is classified once into a corner, a hidden-box
 * marker, the centre or outside; later moves resize or drag selectionRect by the delta since the
 * previous event, and ACTION_UP reports the result to the presenter as a MOVE or SCALE. The
 * presenter owns the boxes and the selected id, and updateSelectedRect copies its scaled boxes
 * into the local list and the selected one into selectionRect, so it runs after setBoxes and after
 * size changes. Tapping a marker swaps the selection with a 200 ms animation, and canSelect blocks
 * further swaps until it ends.
 */
package com.dalveren.selectionview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.dalveren.selectionview.listener.BoxChangeType
import drawing.FrameDrawer
import drawing.HiddenObjectDrawer
import drawing.MaskDrawer
import selection.BoxChangeListener
import java.util.concurrent.atomic.AtomicBoolean

class SelectionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AppCompatImageView(context, attributeSet, defStyleAttr), SelectionViewHost {

    /**
     * Corner bracket arm length in px; it also sizes the corner hit boxes, and (cornerLength +
     * cornerThickness) * 2 is the smallest side clampScaleBounds allows.
     */
    private val cornerLength = context.resources.getDimensionPixelSize(DimenResources.select_box_corner_length)
    private val cornerThickness = context.resources.getDimensionPixelSize(
        DimenResources.select_box_corner_thickness
    )
    /**
     * Extra px added on every side of each corner hit box, so the bracket can be grabbed slightly
     * outside its drawn arms.
     */
    private val touchPadding = context.resources.getDimensionPixelSize(
        DimenResources.select_box_corner_touch_area_padding
    )

    private val hiddenInnerSide = context.resources.getDimension(DimenResources.hidden_object_inner_square_side)
    private val hiddenInnerCornerRadius = context.resources.getDimension(
        DimenResources.hidden_object_inner_square_corner_radius
    )

    /**
     * Used as a half side: the tap square around a hidden box centre is twice this value wide and
     * high.
     */
    private val hiddenOuterSide = context.resources.getDimension(DimenResources.hidden_object_outer_square_side)
    private val hiddenOuterCornerLength = context.resources.getDimensionPixelSize(
        DimenResources.hidden_object_outer_square_corner_length
    )
    private val hiddenOuterCornerThickness = context.resources.getDimensionPixelSize(
        DimenResources.hidden_object_outer_square_corner_thickness
    )

    /**
     * Set only on ACTION_DOWN and read by move, up and the minimum-size clamp; it keeps its value
     * from the previous gesture until the next down.
     */
    private var touchArea: TouchArea = TouchArea.OUT_OF_BOUNDS
    /**
     * Last pointer position, reset after every move so each move applies only the delta since the
     * previous event, not since the down.
     */
    private var touchDownX: Float = 0F
    private var touchDownY: Float = 0F

    /**
     * Edge animators for selectionRect during a switch; they are replaced on every switch.
     */
    private var animLeft: ValueAnimator? = null
    private var animTop: ValueAnimator? = null
    private var animRight: ValueAnimator? = null
    private var animBottom: ValueAnimator? = null
    /**
     * Animators for the previously selected box entry in boxes, which is mutated in place while it
     * returns to its own bounds.
     */
    private var animX: ValueAnimator? = null
    private var animY: ValueAnimator? = null
    private var animWidth: ValueAnimator? = null
    private var animHeight: ValueAnimator? = null

    /**
     * Fill paint handed to FrameDrawer, with alpha 200 out of 255.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.argb(200, 255, 87, 51)
    }
    private val boxRectF = RectF()

    /**
     * Bitmap pixel size from setBitmap; while either is 0 onMeasure keeps the given height spec.
     */
    private var imageHeight = 0
    private var imageWidth = 0

    /**
     * The selected box in view pixels, edited in place by touches and animations; all four edges
     * at 0 means no box has been placed yet and onDraw draws nothing extra.
     */
    private val selectionRect = Rect()
    private val boxManager: SelectionPresenter = SelectionPresenterImpl()
    /**
     * Local copy of the presenter's scaled boxes, refilled by updateSelectedRect.
     */
    private val boxes = arrayListOf<SelectionBox>()
    /**
     * False while a switch animation runs, so tryTouchHiddenObject ignores markers until
     * onAnimationEnd sets it back.
     */
    private var canSelect = AtomicBoolean(true)

    private val hiddenObjectBitmap =
        BitmapFactory.decodeResource(context.resources, DrawableResources.fold_anchor)
    private val hiddenObjectSize = context.resources.getDimensionPixelSize(
        DimenResources.hidden_object_drawable_size
    )

    /**
     * Returns true on down only when the touch hits a corner, marker or the box, so other gestures
     * pass through; move and up always consume, and any other action such as cancel returns false
     * and leaves touchArea unchanged.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event is not handled.
        event?: return false

        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                handleTouchDown(event).apply {
                    if (this) {
                        // Stops a scrolling parent from taking over a drag that started on the
                        // selection.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                handleTouchMove(event)
                true
            }

            MotionEvent.ACTION_UP -> {
                handleTouchUp()
                true
            }

            else -> false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter is bound on attach and released on detach, so presenter calls made while
        // detached rely on its own handling.
        boxManager.setView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        boxManager.release()
    }

    /**
     * Draw order matters: mask, then frame, then markers, so markers stay above the mask.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // when boxes not ready
        if (selectionRect.left == 0
            && selectionRect.top == 0
            && selectionRect.right == 0
            && selectionRect.bottom == 0
        ) {
            // Happens until a selected box is found by updateSelectedRect.
            return
        }

        // mask outside the box
        MaskDrawer.drawMask(canvas, selectionRect, width, height)

        // selection frame
        FrameDrawer.drawFrame(canvas, paint, boxRectF, selectionRect, cornerLength, cornerThickness)

        // draw hidden object
        val hiddenBoxes = boxes.filter {
            // The selected box is shown as the frame, so it gets no marker.
            it.boxId != boxManager.getSelectedBoxId()
        }
        HiddenObjectDrawer.drawHiddenObjects(canvas, hiddenBoxes, hiddenObjectBitmap, hiddenObjectSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The presenter rescales first so updateSelectedRect reads boxes for the new size;
        // swapping the two calls would read the old scale.
        boxManager.onSizeChanged(w, h, oldw, oldh)
        updateSelectedRect()
    }

    /**
     * Keeps the bitmap aspect ratio at the given width; for example width 1080 with a 2000x1500
     * bitmap gives ratio 0.54 and an exact height of 810.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height =
            if (imageHeight > 0 && imageWidth > 0) {
                val ratio = width.toDouble() / imageWidth
                MeasureSpec.makeMeasureSpec(
                    (ratio * imageHeight).toInt(),
                    MeasureSpec.EXACTLY
                )
            } else {
                heightMeasureSpec
            }
        super.onMeasure(widthMeasureSpec, height)
    }

    fun setBitmap(bitmap: Bitmap, uploadedWidth: Int, uploadedHeight: Int) {
        // The uploaded size goes to the presenter, while the bitmap size is kept locally for
        // onMeasure.
        boxManager.setUploadedSize(uploadedWidth, uploadedHeight)

        imageHeight = bitmap.height
        imageWidth = bitmap.width

        this.setImageBitmap(bitmap)
    }

    fun setBoxes(boxes: ArrayList<SelectionBox>, selectedBoxId: Int) {
        boxManager.setBoxes(boxes, selectedBoxId)
        // If selectedBoxId matches no scaled box, selectionRect keeps its previous edges.
        updateSelectedRect()
    }

    fun getSelectedBox(): SelectionBox? {
        return boxManager.getSelectedBox()
    }

    fun setOnBoxChangeListener(listener: BoxChangeListener) {
        boxManager.setListener(listener)
    }

    private fun handleTouchDown(event: MotionEvent): Boolean {
        touchDownX = event.x
        touchDownY = event.y
        // The classification is stored in touchArea and also decides whether the gesture is
        // consumed.
        return detectTouchArea(event.x.toInt(), event.y.toInt())
    }

    private fun handleTouchMove(event: MotionEvent) {
        // INSIDE_HIDDEN_RECT and OUT_OF_BOUNDS change nothing here, since a marker tap already
        // started its animation on down.
        when (touchArea) {
            TouchArea.TOP_LEFT -> resizeTopLeft(event)
            TouchArea.TOP_RIGHT -> resizeTopRight(event)
            TouchArea.BOTTOM_LEFT -> resizeBottomLeft(event)
            TouchArea.BOTTOM_RIGHT -> resizeBottomRight(event)
            TouchArea.CENTER -> moveRect(event)
            else -> {}
        }
        invalidate()

        touchDownX = event.x
        touchDownY = event.y
    }

    /**
     * Reports the final rectangle once per gesture; marker taps were already reported as SWITCH in
     * animateToSelection and produce no report here.
     */
    private fun handleTouchUp() {
        val boxChangeType =
            when (touchArea) {
                TouchArea.CENTER -> BoxChangeType.MOVE
                TouchArea.TOP_LEFT,
                TouchArea.TOP_RIGHT,
                TouchArea.BOTTOM_LEFT,
                TouchArea.BOTTOM_RIGHT -> BoxChangeType.SCALE

                else -> null
            }

        boxChangeType?.run {
            // The SelectionBox argument order here is id, top, left, width, height, built from
            // view-pixel selectionRect.
            boxManager.onBoxChanged(
                SelectionBox(
                    boxManager.getSelectedBoxId(),
                    selectionRect.top,
                    selectionRect.left,
                    selectionRect.width(),
                    selectionRect.height(),
                ),
                this,
            )
        }
    }

    /**
     * Replaces the local list rather than merging, so any animated edits to old entries are
     * discarded.
     */
    private fun updateSelectedRect() {
        boxes.clear()
        boxes.addAll(boxManager.getScaledBoxes())

        boxes.find {
            it.boxId == boxManager.getSelectedBoxId()
        }?.apply {
            selectionRect.left = this.left
            selectionRect.top = this.top
            selectionRect.right = this.left + this.width
            selectionRect.bottom = this.top + this.height
        }
    }

    /**
     * The frame glides from its current edges to the tapped box while the old selected entry grows
     * from the tapped box bounds back to its own, all linear over 200 ms; the old selected id must
     * be present in boxes.
     */
    private fun animateToSelection(newSelection: SelectionBox) {
        animLeft =
            ValueAnimator.ofInt(selectionRect.left, newSelection.left).apply {
                duration = 200
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    selectionRect.left = animation.animatedValue as Int
                    invalidate()
                }
            }

        animTop =
            ValueAnimator.ofInt(selectionRect.top, newSelection.top).apply {
                duration = 200
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    selectionRect.top = animation.animatedValue as Int
                    invalidate()
                }
            }

        // Right and bottom targets are derived as left + width and top + height, since
        // SelectionBox stores size, not far edges.
        animRight =
            ValueAnimator.ofInt(selectionRect.right, newSelection.left + newSelection.width).apply {
                duration = 200
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    selectionRect.right = animation.animatedValue as Int
                    invalidate()
                }
            }

        animBottom =
            ValueAnimator.ofInt(
                selectionRect.bottom,
                newSelection.top + newSelection.height
            ).apply {
                duration = 200
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    selectionRect.bottom = animation.animatedValue as Int
                    invalidate()
                }
            }

        // Looked up before selectBox changes the selected id; afterwards the same lookup would
        // return the tapped box.
        val oldSelected = boxes.find { oldBox ->
            oldBox.boxId == boxManager.getSelectedBoxId()
        }!!

        // Switching the id first makes onDraw at once treat the old box as hidden and the tapped
        // one as the frame.
        boxManager.selectBox(newSelection.boxId)
        boxManager.onBoxChanged(newSelection, BoxChangeType.SWITCH)

        // the previously selected box moves from the new selection's bounds back to its own
        animY =
            ValueAnimator.ofInt(newSelection.top, oldSelected.top).apply {
                duration = 200
                interpolator = LinearInterpolator()
                addUpdateListener { anim ->
                    oldSelected.top = anim.animatedValue as Int
                    invalidate()
                }
            }
        animX =
            ValueAnimator.ofInt(newSelection.left, oldSelected.left).apply {
                duration = 200
                interpolator = LinearInterpolator()
                addUpdateListener { anim ->
                    oldSelected.left = anim.animatedValue as Int
                    invalidate()
                }
            }
        animWidth =
            ValueAnimator.ofInt(newSelection.width, oldSelected.width).apply {
                duration = 200
                interpolator = LinearInterpolator()
                addUpdateListener { anim ->
                    oldSelected.width = anim.animatedValue as Int
                    invalidate()
                }
            }
        animHeight =
            ValueAnimator.ofInt(newSelection.height, oldSelected.height).apply {
                duration = 200
                interpolator = LinearInterpolator()
                addUpdateListener { anim ->
                    oldSelected.height = anim.animatedValue as Int
                    invalidate()
                }
            }

        // All eight share duration and interpolator, so they finish together and the last frame
        // matches the targets.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            animLeft,
            animRight,
            animTop,
            animBottom,
            animY,
            animX,
            animWidth,
            animHeight,
        )
        // Cleared before start; only onAnimationEnd restores it.
        canSelect.set(false)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                canSelect.set(true)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animatorSet.start()
    }


    private fun isInsideRect(
        x: Int,
        y: Int,
    ): Boolean {
        return selectionRect.contains(x, y)
    }

    /**
     * Offsets by the delta since the previous event, then pushes the rectangle back inside the
     * view without changing its size.
     */
    private fun moveRect(event: MotionEvent) {
        val dx = (event.x - touchDownX).toInt()
        val dy = (event.y - touchDownY).toInt()
        selectionRect.offset(dx, dy)
        keepRectInBounds()
    }

    /**
     * Shifts both opposite edges by the same amount so width and height are kept; for example left
     * -15 and right 185 become 0 and 200. The right and bottom checks run after the left and top
     * ones, so a rectangle larger than the view ends flush right and bottom.
     */
    private fun keepRectInBounds() {
        if (selectionRect.left < 0) {
            val dx = 0 - selectionRect.left
            selectionRect.left += dx
            selectionRect.right += dx
        }
        val dxRight = selectionRect.right - width
        if (dxRight > 0) {
            selectionRect.left -= dxRight
            selectionRect.right -= dxRight
        }

        if (selectionRect.top < 0) {
            val dy = 0 - selectionRect.top
            selectionRect.top += dy
            selectionRect.bottom += dy
        }
        val dyBottom = selectionRect.bottom - height
        if (dyBottom > 0) {
            selectionRect.top -= dyBottom
            selectionRect.bottom -= dyBottom
        }
    }


    /**
     * Each corner resize moves only its two adjacent edges by the delta and leaves the opposite
     * corner fixed.
     */
    private fun resizeTopLeft(event: MotionEvent) {
        val dX = (event.x - touchDownX).toInt()
        val dY = (event.y - touchDownY).toInt()
        selectionRect.left += dX
        selectionRect.top += dY

        clampScaleBounds()
    }

    private fun resizeTopRight(event: MotionEvent) {
        val dX = (event.x - touchDownX).toInt()
        val dY = (event.y - touchDownY).toInt()
        selectionRect.right += dX
        selectionRect.top += dY

        clampScaleBounds()
    }

    private fun resizeBottomLeft(event: MotionEvent) {
        val dX = (event.x - touchDownX).toInt()
        val dY = (event.y - touchDownY).toInt()
        selectionRect.left += dX
        selectionRect.bottom += dY

        clampScaleBounds()
    }

    private fun resizeBottomRight(event: MotionEvent) {
        val dX = (event.x - touchDownX).toInt()
        val dY = (event.y - touchDownY).toInt()
        selectionRect.right += dX
        selectionRect.bottom += dY

        clampScaleBounds()
    }

    /**
     * First clips edges to the view, then enforces the minimum side by moving the dragged edge;
     * with thickness 4 and length 20 the minimum is 48, so a left edge dragged to right - 30 is
     * set to right - 48. The size rule runs last and may move that edge back past the view edge.
     */
    private fun clampScaleBounds() {
        if (selectionRect.left < 0) {
            selectionRect.left = 0
        }
        if (selectionRect.right > width) {
            selectionRect.right = width
        }
        if (selectionRect.top < 0) {
            selectionRect.top = 0
        }
        if (selectionRect.bottom > height) {
            selectionRect.bottom = height
        }

        val minSizePx = (cornerThickness + cornerLength) * 2
        val w = selectionRect.width()
        val h = selectionRect.height()

        if (w < minSizePx) {
            // left or right clamp
            // pull based on known touchArea
            when (touchArea) {
                TouchArea.TOP_LEFT, TouchArea.BOTTOM_LEFT -> {
                    selectionRect.left = selectionRect.right - minSizePx
                }

                TouchArea.TOP_RIGHT, TouchArea.BOTTOM_RIGHT -> {
                    selectionRect.right = selectionRect.left + minSizePx
                }

                else -> {}
            }
        }
        if (h < minSizePx) {
            // top or bottom clamp
            when (touchArea) {
                TouchArea.TOP_LEFT, TouchArea.TOP_RIGHT -> {
                    selectionRect.top = selectionRect.bottom - minSizePx
                }

                TouchArea.BOTTOM_LEFT, TouchArea.BOTTOM_RIGHT -> {
                    selectionRect.bottom = selectionRect.top + minSizePx
                }

                else -> {}
            }
        }
    }

    /**
     * Order decides overlaps: corner pads win over markers and the centre, and a marker inside the
     * selection is tested before the centre so it stays tappable. tryTouchHiddenObject starts the
     * switch animation as a side effect.
     */
    private fun detectTouchArea(
        x: Int,
        y: Int,
    ): Boolean {
        val area = when {
            isTopLeftCorner(x, y) -> TouchArea.TOP_LEFT
            isTopRightCorner(x, y) -> TouchArea.TOP_RIGHT
            isBottomLeftCorner(x, y) -> TouchArea.BOTTOM_LEFT
            isBottomRightCorner(x, y) -> TouchArea.BOTTOM_RIGHT
            tryTouchHiddenObject(x, y) -> TouchArea.INSIDE_HIDDEN_RECT
            isInsideRect(x, y) -> TouchArea.CENTER
            else -> TouchArea.OUT_OF_BOUNDS
        }
        touchArea = area

        // Any hit, including a marker, returns true and consumes the gesture.
        return touchArea != TouchArea.OUT_OF_BOUNDS
    }

    // top-left corner
    private fun isTopLeftCorner(
        x: Int,
        y: Int,
    ): Boolean {
        // The L-shaped bracket is hit-tested as the union of its two arm rects, each widened by
        // touchPadding; with left and top 100, length 20, thickness 4 and padding 10 the
        // horizontal arm covers x 90..134 and y 90..114.
        val horizontalRect = Rect(
            selectionRect.left - touchPadding,
            selectionRect.top - touchPadding,
            selectionRect.left + cornerLength + cornerThickness + touchPadding,
            selectionRect.top + cornerThickness + touchPadding
        )

        val verticalRect = Rect(
            selectionRect.left - touchPadding,
            selectionRect.top - touchPadding,
            selectionRect.left + cornerThickness + touchPadding,
            selectionRect.top + cornerLength + cornerThickness + touchPadding
        )

        return horizontalRect.contains(x, y) ||
                verticalRect.contains(x, y)
    }

    /**
     * Mirror of the top-left test anchored at the right edge.
     */
    private fun isTopRightCorner(
        x: Int,
        y: Int,
    ): Boolean {
        val horizontalRect = Rect(
            selectionRect.right - cornerLength - cornerThickness - touchPadding,
            selectionRect.top - touchPadding,
            selectionRect.right + touchPadding,
            selectionRect.top + cornerThickness + touchPadding
        )

        val verticalRect = Rect(
            selectionRect.right - cornerThickness - touchPadding,
            selectionRect.top - touchPadding,
            selectionRect.right + touchPadding,
            selectionRect.top + cornerThickness + cornerLength + touchPadding
        )

        return horizontalRect.contains(x, y) ||
                verticalRect.contains(x, y)
    }

    /**
     * Mirror of the top-left test anchored at the bottom edge.
     */
    private fun isBottomLeftCorner(
        x: Int,
        y: Int,
    ): Boolean {
        val verticalRect = Rect(
            selectionRect.left - touchPadding,
            selectionRect.bottom - cornerThickness - cornerLength - touchPadding,
            selectionRect.left + cornerThickness + touchPadding,
            selectionRect.bottom + touchPadding
        )

        val horizontalRect = Rect(
            selectionRect.left - touchPadding,
            selectionRect.bottom - cornerThickness - touchPadding,
            selectionRect.left + cornerLength + cornerThickness + touchPadding,
            selectionRect.bottom + touchPadding
        )

        return verticalRect.contains(x, y) ||
                horizontalRect.contains(x, y)
    }

    /**
     * Mirror of the top-left test anchored at the bottom-right corner.
     */
    private fun isBottomRightCorner(
        x: Int,
        y: Int,
    ): Boolean {
        val verticalRect = Rect(
            selectionRect.right - cornerThickness - touchPadding,
            selectionRect.bottom - cornerLength - cornerThickness - touchPadding,
            selectionRect.right + touchPadding,
            selectionRect.bottom + touchPadding
        )

        val horizontalRect = Rect(
            selectionRect.right - cornerLength - cornerThickness - touchPadding,
            selectionRect.bottom - cornerThickness - touchPadding,
            selectionRect.right + touchPadding,
            selectionRect.bottom + touchPadding
        )

        return verticalRect.contains(x, y) ||
                horizontalRect.contains(x, y)
    }

    private fun tryTouchHiddenObject(x: Int, y: Int): Boolean {
        // Only non-selected boxes have markers, matching the filter in onDraw.
        val hates = boxes.filter { it.boxId != boxManager.getSelectedBoxId() }

        // The first box in list order whose square contains the point wins; while canSelect is
        // false no box matches.
        for (box in hates) {
            if (canSelect.get()) {
                val drawSize = hiddenOuterSide.toInt()
                // Integer centre of the box; for left 200 and width 100 it is 250, and with
                // hiddenOuterSide 24 the square spans x 226..274.
                val centerX = box.left + (box.width / 2)
                val centerY = box.top + (box.height / 2)
                val drawRect = Rect(
                    centerX - drawSize,
                    centerY - drawSize,
                    centerX + drawSize,
                    centerY + drawSize
                )

                if (drawRect.contains(x, y)) {
                    animateToSelection(box)
                    return true
                }
            }
        }

        return false
    }

    /**
     * INSIDE_HIDDEN_RECT marks a marker tap, which moves and up treat as no edit.
     */
    enum class TouchArea {
        OUT_OF_BOUNDS,
        INSIDE_HIDDEN_RECT,
        CENTER,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT
    }
}
