package com.dalveren.react.sdk.bridge.protocol

import app.navigator.core.JsonBean

/**
 * Answer of the location bridge: status (1 success, 0 failed), the error code (-1 when none) and
 * the position.
 */
data class LocationData(
    val status: Int,
    val errorCode: Int,
    val longitude: Double,
    val latitude: Double,
) : JsonBean()
