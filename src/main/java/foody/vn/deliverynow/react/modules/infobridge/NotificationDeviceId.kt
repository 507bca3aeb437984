package foody.vn.deliverynow.react.modules.infobridge

import com.google.gson.annotations.SerializedName as c_2

/**
 * Device id sent to JS under the deviceId field.
 */
class NotificationDeviceId(@c_2("deviceId") val deviceId: Int)
