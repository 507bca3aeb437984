package com.dalveren.react.sdk.bridge.protocol

/**
 * Parameter class to contain the data for the device screen auto lock.
 */
data class DeviceScreenAutoLockData(
    val isEnabled: Boolean = true
)
