/*
 * Builds a request builder whose signature header ties a fixed API key string, an estimated server
 * timestamp and an event UUID together with MD5.
 */
package com.dalveren.luban.report.reporter_log

import app.launch2.LaunchTimeSync
import utils.Md5Utils
import com.dalveren.luban.base.logger.LLog
import okhttp3.Request
import org.json.JSONObject

object LogReporterUtils {

  private const val TAG = "LogReporterUtil"

  suspend fun addSigHeader(eventUUID: String): Request.Builder {
    val apiKey = "YOUR_API_KEY"
    val timeStamp = LaunchTimeSync.remoteTimeMillis
    val localNow = System.currentTimeMillis()
    // Uses the same server-time estimate and five-minute resync rule as SigUtils.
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
    // Signed string is key_timestamp_uuid. The header carries only timeStamp and obfSig, under the
    // same plural header name that SigUtils.addSigHeader uses.
    val sig = Md5Utils.getMD5("${apiKey}_${currentServerTimeStamp}_${eventUUID}")
    sigHeader.put("obfSig", sig)
    builder.addHeader("Apm-Signature-Headers", sigHeader.toString())
    return builder
  }

}
