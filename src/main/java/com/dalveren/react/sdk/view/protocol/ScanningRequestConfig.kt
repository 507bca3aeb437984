/*
 * Holds the torch switch and an integer facing mode for a scanning request.
 */
package com.dalveren.react.sdk.view.protocol

data class ScanningRequestConfig(
    val isTorchOn: Boolean,
    val facingMode: Int
)
