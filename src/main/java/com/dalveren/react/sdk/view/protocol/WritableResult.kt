package com.dalveren.react.sdk.view.protocol

import com.facebook.react.bridge.WritableMap

/**
 * A view result that can be sent to JS as a map.
 */
interface WritableResult {
    fun getWritableMap(): WritableMap
}
