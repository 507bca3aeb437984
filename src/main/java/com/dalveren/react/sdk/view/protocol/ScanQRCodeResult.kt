/*
 * Sends scanned QR codes to React Native under "qrCode" as a string array in list order; an empty
 * list gives an empty array.
 */
package com.dalveren.react.sdk.view.protocol

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

class ScanQRCodeResult(val qrCode: MutableList<String>): WritableResult {

    override fun getWritableMap(): WritableMap {
        val list = qrCode.toTypedArray()
        val rnArray = Arguments.fromArray(list)
        return Arguments.createMap().apply {
            putArray("qrCode", rnArray)
        }
    }
}
