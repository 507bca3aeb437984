/*
 * Describes one rectangle by id, top-left corner and size, and turns it into a JS map whose keys
 * match the property names, so it can be sent as a result.
 */
package com.dalveren.react.sdk.view.protocol

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

data class Box(
    val boxId: Int,
    val top: Int,
    val left: Int,
    val width: Int,
    val height: Int
) : WritableResult {

    override fun getWritableMap(): WritableMap {
        return Arguments.createMap().apply {
            putInt("boxId", boxId)
            putInt("top", top)
            putInt("left", left)
            putInt("width", width)
            putInt("height", height)
        }
    }
}
