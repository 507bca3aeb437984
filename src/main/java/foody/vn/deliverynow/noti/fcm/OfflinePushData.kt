/*
 * Turns a push-notification payload, given either as a string-keyed map or as a raw JSON string,
 * into an OfflinePushData. Both parse functions first build a JSONObject and then pass it, with a
 * fresh OfflinePushData, to populateFromJson, which fills the fields in place. Errors from either
 * stage go to the caller's logger rather than out of the call, so the returned object may be only
 * partly filled. The "content" value may be plain text or nested JSON that also carries image ids.
 */
package foody.vn.deliverynow.noti.fcm

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.optString
import com.dalveren.android.base.common.gson.safelyToJsonObj
import com.dalveren.android.log.impl.LogManager
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("SourceFileStructure")
@Keep
data class OfflinePushData(
  var content: String = "",
  var parameter: String = "",
  var imageUrl: String? = null,
  var smallImageUrl: String? = null,
  var title: String = "",
  var apprl: String = "",
  var traceId: String = "",
  var sound: String = "",
  var avatarUrl: String? = null,
  var threadId: String = "",
  var chatCreateTime: Long? = 0L,
  var pnType: Int = 0,
  var cTime: String = "",
  var customData: String? = ""
) {

  /**
   * Assembled by hand, and customData is not part of the text.
   */
  override fun toString(): String {
    return "OfflinePushData(" +
        "content='$content', " +
        "parameter='$parameter', " +
        "imageUrl=$imageUrl, " +
        "smallImageUrl=$smallImageUrl, " +
        "title='$title', " +
        "apprl='$apprl', " +
        "traceId='$traceId', " +
        "sound='$sound', " +
        "avatarUrl=$avatarUrl, " +
        "threadId='$threadId', " +
        "chatCreateTime=$chatCreateTime, " +
        "pnType=$pnType, " +
        "cTime='$cTime')"
  }

  companion object {

    private const val TAG = "OfflinePushData"

    // The "content" field may itself be a JSON object carrying the text and image ids.
    @Throws(JSONException::class)
    fun populateFromJson(pushJSON: JSONObject?, emptyContent: String, pushData: OfflinePushData) {
      // Content is set to the fallback before throwing, so a caller that catches the exception
      // still holds usable content.
      if (pushJSON == null) {
        pushData.content = emptyContent
        throw NullPointerException("PUSH JSON Object null");
      }

      val contentJson = if (pushJSON.has("content")) {
        Gsons.instance.defaultGson.safelyToJsonObj(pushJSON.getString("content"))
      } else {
        null
      }
      // When the nested parse yields null, the else branch keeps the raw string, so "hello"
      // becomes content "hello".
      if (contentJson != null) {
        // A nested object without its own "content" key falls back to emptyContent. The image
        // fields are written only when their keys exist, so otherwise they keep their current
        // values.
        pushData.content = if (contentJson.has("content")) contentJson.optString("content", "") else emptyContent
        if (contentJson.has("imgid")) {
          pushData.imageUrl = contentJson.optString("imgid", "")
        }
        if (contentJson.has("sm_img_id")) {
          pushData.smallImageUrl = contentJson.optString("sm_img_id", "")
        }
        if (contentJson.has("pn_avatar_img_id")) {
          pushData.avatarUrl = contentJson.optString("pn_avatar_img_id", "")
        }
      } else {
        pushData.content = if (pushJSON.has("content")) pushJSON.getString("content") else emptyContent
      }
      if (pushJSON.has("title")) {
        pushData.title = pushJSON.getString("title")
      }
      pushData.parameter =
        if (pushJSON.has("parameter")) pushJSON.getString("parameter") else ""
      pushData.apprl = if (pushJSON.has("apprl")) pushJSON.getString("apprl") else ""
      pushData.traceId = pushJSON.optString("trace_id")
      pushData.sound = pushJSON.optString("sound")
      // optInt gives 0 for a missing or non-numeric value, so cTime becomes "0". A string such as
      // "42" from a map payload becomes "42".
      pushData.cTime = pushJSON.optInt("ctime").toString()
      // Without the key, the current time in milliseconds is used instead.
      pushData.chatCreateTime = if (pushJSON.has("create_time_nano")) {
        pushJSON.getLong("create_time_nano")
      } else {
        System.currentTimeMillis()
      }
      // A non-numeric pn_type makes getInt throw and stops population here, so threadId and
      // customData keep their earlier values.
      pushData.pnType = if (pushJSON.has("pn_type")) pushJSON.getInt("pn_type") else 0
      pushData.threadId = pushJSON.optString("thread_id")
      pushData.customData = pushJSON.optString("custom_data")
    }

    @JvmStatic
    fun parseMap(data: Map<String, String>, emptyContent: String, logger: (Exception) -> Unit): OfflinePushData {
      val pushJSON = JSONObject()
      val offlinePushData = OfflinePushData()
      // A failure while copying keys still lets population run on whatever keys were already
      // copied.
      try {
        for (key in data.keys) {
          pushJSON.put(key, data[key])
        }
        LogManager.debug(TAG) { "pushJSON $pushJSON" }
      } catch (ex: Exception) {
        logger(ex)
      }
      try {
        populateFromJson(pushJSON, emptyContent, offlinePushData)
      } catch (exception: Exception) {
        logger(exception)
      }
      return offlinePushData
    }

    @JvmStatic
    fun parseString(data: String, emptyContent: String, logger: (Exception) -> Unit): OfflinePushData {
      val offlinePushData = OfflinePushData()
      // Starting from an empty object means a malformed string still goes through population and
      // ends with emptyContent and default fields.
      var pushJSON: JSONObject = JSONObject()
      try {
        pushJSON = JSONObject(data)
      } catch (ex: Exception) {
        logger(ex)
      }
      try {
        populateFromJson(pushJSON, emptyContent, offlinePushData)
      } catch (exception: Exception) {
        logger(exception)
      }
      return offlinePushData
    }
  }
}
