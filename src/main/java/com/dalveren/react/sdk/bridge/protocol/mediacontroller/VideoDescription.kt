/*
 * Video given by a non-null uri, with its duration stored as an integer.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

data class VideoDescription(val uri: String, val duration: Int)
