/*
 * Sends JavaScript log calls into the native LogManager under the module name GALogger. Each level
 * method logs a tag and message at its level, then resolves with 0 so JavaScript can await the
 * call. log() instead decodes a JSON LogRequest, checks its tag and answers with a BridgeResult.
 */
package com.pellavio.react.modules.log

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.pellavio.utils.LoggerHelper
import com.dalveren.android.log.impl.LogManager
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import api.model.BaseResponse2
import app.model.BridgeResult
import app.model.JsonSerializable

class LogModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {
  override fun getName(): String {
    return "GALogger"
  }

  @ReactMethod
  fun logI(tag: String, msg: String, promise: Promise) {
    LogManager.info(tag) { msg }
    promise.resolve(0);
  }

  @ReactMethod
  fun logE(tag: String, msg: String, promise: Promise) {
    LogManager.error(tag) { msg }
    promise.resolve(0);
  }

  @ReactMethod
  fun logW(tag: String, msg: String, promise: Promise) {
    LogManager.warn(tag) { msg }
    promise.resolve(0);
  }

  @ReactMethod
  fun logV(tag: String, msg: String, promise: Promise) {
    LogManager.verbose(tag) { msg }
    promise.resolve(0);
  }

  @ReactMethod
  fun logD(tag: String, msg: String, promise: Promise) {
    LogManager.debug(tag) { msg }
    promise.resolve(0);
  }

  /**
   * There is no promise, so JavaScript cannot learn how the report went.
   */
  @ReactMethod
  fun uploadLogFile() {
    LoggerHelper.reportDefaultLogs()
  }
  
  @ReactMethod
  fun log(params: String?, promise: Promise) {
    val resolver = PromiseResolver<BridgeResult<JsonSerializable>>(promise)
    try {
      val requestParams = BaseResponse2.fromJson(params, LogRequest::class.java)
      // A request that decodes to null, or one without a tag, is not logged and resolves with an
      // error. For example, {"data":{}} yields "Tag is required".
      if (requestParams == null || requestParams.tag == null) {
        resolver.resolve(BridgeResult.error("Tag is required"))
        return
      }

      // data is written as its JSON text, so a request without data logs the word null.
      LogManager.info(requestParams.tag ?: "") {
        "${requestParams.data}"
      }

      resolver.resolve(BridgeResult.success(BridgeResult.EMPTY))
    } catch (e: Exception) {
      // Every path through log() resolves the promise. An exception becomes an error carrying its
      // message, or an empty string when it has none.
      resolver.resolve(BridgeResult.error(e.message ?: ""))
    }
  }

  companion object {
    const val TAG = "LogModule"
  }
}
