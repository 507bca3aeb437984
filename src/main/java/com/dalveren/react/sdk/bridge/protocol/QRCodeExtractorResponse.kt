/*
 * Holds a list of strings, qrCodes, as a JsonBean subclass.
 */
package com.dalveren.react.sdk.bridge.protocol

import app.navigator.core.JsonBean

data class QRCodeExtractorResponse(
    val qrCodes: List<String>
) : JsonBean()
