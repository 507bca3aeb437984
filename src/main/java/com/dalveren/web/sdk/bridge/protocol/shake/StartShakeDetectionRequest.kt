/*
 * Holds the sensitivity value passed when starting shake detection.
 */
package com.dalveren.web.sdk.bridge.protocol.shake

data class StartShakeDetectionRequest(
  val sensitivity: Int
)
