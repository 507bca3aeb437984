/*
 * Holds one box's id plus its top, left, width and height in pixels.
 */
package com.dalveren.selectionview

data class SelectionBox (
    val boxId: Int,
    var top: Int,
    var left: Int,
    var width: Int,
    var height: Int,
){

    override fun toString(): String {
        return "Box(boxId=$boxId, top=$top, left=$left, width=$width, height=$height)"
    }

    companion object {
        /**
         * Default box with id -1 and zero geometry.
         */
        val EMPTY = SelectionBox(-1, 0, 0, 0, 0)
    }
}
