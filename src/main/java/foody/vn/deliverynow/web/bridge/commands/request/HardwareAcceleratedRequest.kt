package foody.vn.deliverynow.web.bridge.commands.request

import androidx.annotation.Keep
import serialization.SerializedName

/**
 * Keeps the class from shrinking, since its fields are filled by name from the JSON "enable" key.
 */
@Keep
data class HardwareAcceleratedRequest(@SerializedName("enable") val enable: Boolean = true)
