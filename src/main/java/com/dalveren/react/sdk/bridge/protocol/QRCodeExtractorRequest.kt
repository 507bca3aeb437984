/*
 * Holds one required string, url, with no default value.
 */
package com.dalveren.react.sdk.bridge.protocol

data class QRCodeExtractorRequest(
    val url: String
)
