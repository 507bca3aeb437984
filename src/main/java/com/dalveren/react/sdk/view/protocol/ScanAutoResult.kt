/*
 * Packs a list of scanned codes and the source mode into a React Native map under the keys
 * "fromMode" and "code"; FROM_QR_CODE and FROM_BAR_CODE tag that source.
 */
package com.dalveren.react.sdk.view.protocol

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

class ScanAutoResult(val code: List<String>, val fromMode: Int) : WritableResult {

    companion object {
        const val FROM_QR_CODE = 1
        const val FROM_BAR_CODE = 2
    }

    override fun getWritableMap(): WritableMap {
        // Arguments.fromArray takes an array, so the list is converted first.
        val codeValue = Arguments.fromArray(code.toTypedArray())
        return Arguments.createMap().apply {
            putInt("fromMode", fromMode)
            putArray(
                "code",
                codeValue
            )
        }
    }
}
