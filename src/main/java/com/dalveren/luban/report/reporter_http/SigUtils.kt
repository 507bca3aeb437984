/*
 * Produces OkHttp request builders that carry a JSON signature header built from the app's API
 * key, an estimated server timestamp and either a request body or a list of arguments. Both
 * signing methods estimate server time as the last LaunchTimeSync remote time plus the local time
 * elapsed since that sync. They resync when the estimate runs backwards or is more than five
 * minutes past the synced value. They then MD5-hash the joined pieces. The caller gets a builder
 * with only the header set and must add the URL and body.
 */
package com.dalveren.luban.report.reporter_http

import app.launch2.LaunchTimeSync
import utils.Md5Utils
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.common.utils.gson.GsonUtils2
import java.io.File
import java.security.SecureRandom
import okhttp3.Request
import org.json.JSONObject

object SigUtils {

  private const val TAG = "SigUtils"

  /**
   * Shared across calls and used only for nonces.
   */
  private val secureRandom = SecureRandom()

  suspend fun addSigHeader(jsonStr: String): Request.Builder {
    // get apiKey
    val apiKey = AppUtils.apiKey

    val timeStamp = LaunchTimeSync.remoteTimeMillis
    val localNow = System.currentTimeMillis()
    // Example: remote time 1,000,000 synced at local 500,000, local now 560,000, gives 1,060,000.
    var currentServerTimeStamp = timeStamp + (localNow - LaunchTimeSync.syncedAtMillis)

    // 判断是否需要更新 timestamp
    if (currentServerTimeStamp < timeStamp || currentServerTimeStamp - timeStamp > 1000 * 5 * 60) {
      // Reached when the local clock went back since the sync or the sync is over 300,000 ms old.
      LLog.e(TAG, "invalid timestamp $currentServerTimeStamp, get timeStamp again")
      LaunchTimeSync.syncTime()
      // The fresh remote time is used as it is, with no local elapsed time added.
      currentServerTimeStamp = LaunchTimeSync.remoteTimeMillis
    }
    LLog.v(TAG, "currentServerTimeStamp is $currentServerTimeStamp")

    val builder = Request.Builder()
    val sigHeader = JSONObject()
    sigHeader.put("api_key", apiKey)
    sigHeader.put("time_stamp", currentServerTimeStamp)
    // Nonce in 0..999999 so two requests with the same body and timestamp sign differently.
    val nonce = secureRandom.nextInt(1000000)
    sigHeader.put("nonce", nonce)

    // Signed string is apiKey_timestamp_nonce_body; the header repeats every piece except the key
    // and the body.
    val sig = Md5Utils.getMD5("${apiKey}_${currentServerTimeStamp}_${nonce}_$jsonStr")
    sigHeader.put("obf_sig", sig)
    builder.addHeader("Apm-Signature-Headers", sigHeader.toString())
    return builder
  }

  /**
   * Joins args with no separator. A File adds the MD5 of its whole contents, read fully into
   * memory, and any other object adds its JSON with nulls kept. Null entries add nothing.
   */
  fun buildArgsString(args: List<Any?>): String {
    val builder = StringBuilder()
    for (obj in args) {
      if (obj != null) {
        if (obj is File) {
          val fileMd5 = Md5Utils.getMD5(obj.readBytes())
          builder.append(fileMd5)
        } else {
          builder.append(GsonUtils2.toJsonSerializeNulls(obj))
        }
      }
    }
    return builder.toString()
  }

  /**
   * Unlike addSigHeader, it sends no api_key or nonce, uses camelCase keys and a header name
   * without the trailing s.
   */
  suspend fun addSigHeaderV2(params: List<Any?>): Request.Builder {
    // get apiKey
    val apiKey = AppUtils.apiKey

    val timeStamp = LaunchTimeSync.remoteTimeMillis
    val localNow = System.currentTimeMillis()
    var currentServerTimeStamp = timeStamp + (localNow - LaunchTimeSync.syncedAtMillis)

    // 判断是否需要更新 timestamp
    if (currentServerTimeStamp < timeStamp || currentServerTimeStamp - timeStamp > 1000 * 5 * 60) {
      LLog.e(TAG, "invalid timestamp $currentServerTimeStamp, get timeStamp again")
      LaunchTimeSync.syncTime()
      currentServerTimeStamp = LaunchTimeSync.remoteTimeMillis
    }
    LLog.v(TAG, "currentServerTimeStamp is $currentServerTimeStamp")

    val builder = Request.Builder()
    val sigHeader = JSONObject()
    sigHeader.put("timeStamp", currentServerTimeStamp)

    val sig = Md5Utils.getMD5("${apiKey}_${currentServerTimeStamp}_${buildArgsString(params)}")
    sigHeader.put("obfSig", sig)
    builder.addHeader("Apm-Signature-Header", sigHeader.toString())
    return builder
  }
}
