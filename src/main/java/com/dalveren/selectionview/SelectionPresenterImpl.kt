/*
 * Keeps boxes in uploaded-image coordinates and converts them to view pixels and back using
 * per-axis scale factors. Each scale is viewSize / uploadedSize and is recomputed by
 * setUploadedSize, only once the view has a size, and by onSizeChanged. getScaledBoxes multiplies
 * by the scale, and onBoxChanged divides by it before notifying the listener. setBoxes must
 * receive a non-empty list before selectBox is called.
 */
package com.dalveren.selectionview

import com.dalveren.selectionview.listener.BoxChangeType
import selection.BoxChangeListener
import kotlin.math.roundToInt

class SelectionPresenterImpl : SelectionPresenter {
    private var view: SelectionViewHost? = null

    private var listener: BoxChangeListener? = null

    private val boxes = arrayListOf<SelectionBox>()
    /**
     * Stays EMPTY until setBoxes picks a box.
     */
    private var selectedBox = SelectionBox.EMPTY

    /**
     * Both stay 1 until sizes are known, so coordinates pass through unscaled.
     */
    private var scaleX = 1f
    private var scaleY = 1f

    /**
     * Starting at 1 rather than 0 keeps the division in onSizeChanged finite before
     * setUploadedSize runs.
     */
    private var uploadedWidth = 1
    private var uploadedHeight = 1

    private var viewWidth = 0
    private var viewHeight = 0

    override fun setUploadedSize(uploadedWidth: Int, uploadedHeight: Int) {
        require((uploadedWidth > 0) && (uploadedHeight > 0))
        this.uploadedWidth = uploadedWidth
        this.uploadedHeight = uploadedHeight
        // Skipped while the view has no size yet; onSizeChanged computes the scale later from the
        // stored uploaded size.
        if ((viewWidth > 0) && (viewHeight > 0)) {
            scaleX = viewWidth / uploadedWidth.toFloat()
            scaleY = viewHeight / uploadedHeight.toFloat()
        }
    }

    //刷新相关参数
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        viewWidth = width
        viewHeight = height
        // Example: a 1080-wide view over a 2160-wide upload gives scaleX 0.5.
        scaleX = width / uploadedWidth.toFloat()
        scaleY = height / uploadedHeight.toFloat()
    }

    override fun setBoxes(boxes: List<SelectionBox>, selectedBoxId: Int) {
        if (boxes.isEmpty()) {
            throw IllegalArgumentException("boxes data is empty")
        }
        this.boxes.clear()
        this.boxes.addAll(boxes)

        selectBox(selectedBoxId)
    }

    override fun getScaledBoxes(): List<SelectionBox> {
        // Truncates with toInt, so a left of 101 at scale 0.5 becomes 50.
        return boxes.map {
            SelectionBox(it.boxId,
                (it.top * scaleY).toInt(),
                (it.left * scaleX).toInt(),
                (it.width * scaleX).toInt(),
                (it.height * scaleY).toInt() )
        }
    }

    //回调给调用着，是在取完整的尺寸
    override fun onBoxChanged(box: SelectionBox, changeType: BoxChangeType) {
        // Rounds instead of truncating: a view width of 50 at scale 0.5 maps back to 100.
        listener?.onBoxChanged(SelectionBox(box.boxId,
            (box.top / scaleY).roundToInt(),
            (box.left / scaleX).roundToInt(),
            (box.width / scaleX).roundToInt(),
            (box.height / scaleY).roundToInt()
            ), changeType)
    }

    override fun getSelectedBox(): SelectionBox {
        return selectedBox
    }

    override fun getSelectedBoxId(): Int {
        return selectedBox.boxId
    }

    override fun selectBox(boxId: Int) {
        // Falls back to the first box for an unknown id; throws IndexOutOfBoundsException if no
        // boxes have been set.
        selectedBox = boxes.firstOrNull { it.boxId == boxId } ?: boxes[0]
    }

    override fun setListener(listener: BoxChangeListener) {
        this.listener = listener
    }

    override fun setView(view: SelectionViewHost) {
        this.view = view
    }

    override fun release() {

    }

}
