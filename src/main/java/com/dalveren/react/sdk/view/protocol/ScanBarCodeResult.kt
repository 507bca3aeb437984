/*
 * Sends scanned barcodes to React Native as a map whose "barCode" array keeps the list's order; an
 * empty list yields an empty array.
 */
package com.dalveren.react.sdk.view.protocol

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

class ScanBarCodeResult(val barCode: MutableList<String>): WritableResult {

    override fun getWritableMap(): WritableMap {
        val list = barCode.toTypedArray()
        val rnArray = Arguments.fromArray(list)
        return Arguments.createMap().apply { 
            putArray("barCode", rnArray)
        }
    }
}
