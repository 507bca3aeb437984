/*
 * Builds React Native bridge maps that describe liveness-check events. Each event pairs an integer
 * type code with a payload object. The companion factories choose the code and the payload class
 * together, so results built through them always carry a matching pair. getWritableMap nests the
 * payload's own map under "data" next to "type", so a reader checks "type" to know which keys
 * "data" holds.
 */
package com.dalveren.react.sdk.view.protocol

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

class LivenessCheckResult<T : WritableResult>(val type: Int,
    val data: T) : WritableResult {

  companion object {

    /**
     * These numbers are sent as "type", so changing one changes what every reader of the map
     * receives.
     */
    private const val TYPE_STATE_CHANGED = 0
    private const val TYPE_SAVE_IMAGE = 1
    private const val TYPE_GENERATE_UUID = 2
    private const val TYPE_RESULT = 3

    fun forStateChange(state: Int, movement: Int, successfulCheckCount: Int): LivenessCheckResult<OnStateChanged> {
      return LivenessCheckResult(TYPE_STATE_CHANGED, OnStateChanged(state, movement, successfulCheckCount))
    }

    fun forSaveImage(uri: String): LivenessCheckResult<OnSaveImage> {
      return LivenessCheckResult(TYPE_SAVE_IMAGE, OnSaveImage(uri))
    }

    fun forGenerateUUID(uuid: String): LivenessCheckResult<OnGeneratedUUID> {
      return LivenessCheckResult(TYPE_GENERATE_UUID, OnGeneratedUUID(uuid))
    }

    fun forResult(result: Int, uuid: String): LivenessCheckResult<OnResult> {
      return LivenessCheckResult(TYPE_RESULT, OnResult(result, uuid))
    }
  }

  /**
   * forSaveImage("a") turns into {type: 1, data: {uri: "a"}}, with the payload's map built fresh
   * on each call.
   */
  override fun getWritableMap(): WritableMap {
    return Arguments.createMap().apply { 
      putInt("type", type)
      putMap("data", data.getWritableMap())
    }
  }

  /**
   * The three integers are passed into the map unchanged under their own names.
   */
  class OnStateChanged(
      private val state: Int,
      private val movement: Int,
      private val successfulCheckCount: Int
  ) : WritableResult {

    override fun getWritableMap(): WritableMap {
      return Arguments.createMap().apply {
        putInt("state", state)
        putInt("movement", movement)
        putInt("successfulCheckCount", successfulCheckCount)
      }
    }
  }

  class OnSaveImage(private val uri: String) : WritableResult {

    override fun getWritableMap(): WritableMap {
      return Arguments.createMap().apply {
        putString("uri", uri)
      }
    }
  }

  class OnGeneratedUUID(private val uuid: String) : WritableResult {

    override fun getWritableMap(): WritableMap {
      return Arguments.createMap().apply {
        putString("uuid", uuid)
      }
    }
  }

  /**
   * This is the only payload that carries two kinds of value: an integer result code and the uuid
   * string.
   */
  class OnResult(private val result: Int, private val uuid: String) : WritableResult {

    override fun getWritableMap(): WritableMap {
      return Arguments.createMap().apply {
        putInt("result", result)
        putString("uuid", uuid)
      }
    }
  }
}
