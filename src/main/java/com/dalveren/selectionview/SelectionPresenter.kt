/*
 * Declares what a selection view's presenter offers: set boxes with a selected id, choose and read
 * the selected box, react to size changes, and forward box edits with their change type to a
 * listener.
 */
package com.dalveren.selectionview

import com.dalveren.selectionview.listener.BoxChangeType
import selection.BoxChangeListener

interface SelectionPresenter {
    fun release()
    fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int)

    fun getSelectedBox(): SelectionBox
    fun getSelectedBoxId(): Int
    fun getScaledBoxes(): List<SelectionBox>
    fun selectBox(boxId: Int)
    fun setBoxes(boxes: List<SelectionBox>, selectedBoxId: Int)
    fun setUploadedSize(uploadedWidth: Int, uploadedHeight: Int)
    fun setListener(listener: BoxChangeListener)
    fun setView(view: SelectionViewHost)
    fun onBoxChanged(box: SelectionBox, changeType: BoxChangeType)
}
