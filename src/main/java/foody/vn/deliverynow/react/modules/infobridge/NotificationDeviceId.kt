/*
 * Gson payload exposing an integer notification device id under JSON key deviceId.
 */
package foody.vn.deliverynow.react.modules.infobridge

import com.google.gson.annotations.SerializedName

class NotificationDeviceId(@SerializedName("deviceId") val deviceId: Int)
