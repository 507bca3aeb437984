package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import app.navigator.core.JsonBean

/**
 * JsonBean request that carries a single integer field named creationTimeLimit.
 */
data class GetRecentImageRequest(
    val creationTimeLimit: Int
) : JsonBean()
