/*
 * Reports a taken photo to React Native as a map with its "uri" and "tnUri" strings stored under
 * those same keys.
 */
package com.dalveren.react.sdk.view.protocol

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

class TakingPhotoResult(val uri: String, val tnUri: String) : WritableResult {

  override fun getWritableMap(): WritableMap {
    return Arguments.createMap().apply {
      putString("uri", uri)
      putString("tnUri", tnUri)
    }
  }
}
