package com.dalveren.react.sdk.bridge.protocol

/**
 * Parameter class to contain the data for the device screen brightness.
 */
data class DeviceScreenBrightnessData(
    val brightness: Float,
)
