/*
 * Request payload holding a single integer, num.
 */
package com.dalveren.react.sdk.bridge.protocol

data class LineWrapReq(
    val num: Int,
)
