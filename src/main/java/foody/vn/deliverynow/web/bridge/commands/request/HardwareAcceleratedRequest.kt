/*
 * Gson-mapped request with a single enable flag, whose Kotlin default is true.
 */
package foody.vn.deliverynow.web.bridge.commands.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HardwareAcceleratedRequest(@SerializedName("enable") val enable: Boolean = true)
