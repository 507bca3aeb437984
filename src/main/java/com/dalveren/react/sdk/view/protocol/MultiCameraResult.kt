/*
 * Pairs an integer mode with a result payload that can render itself as a bridge map.
 */
package com.dalveren.react.sdk.view.protocol

data class MultiCameraResult<T : WritableResult>(val mode: Int, val result: T)
