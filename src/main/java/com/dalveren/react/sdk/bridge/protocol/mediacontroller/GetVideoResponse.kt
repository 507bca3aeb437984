/*
 * Response holding a non-null list of VideoData, one entry per video returned.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import app.navigator.core.JsonBean

data class GetVideoResponse(val videos: List<VideoData>) : JsonBean()
