/*
 * JSON payload for a call outcome, where Gson writes result under the key startCallResult and it
 * defaults to 0.
 */
package foody.vn.deliverynow.react.modules.call

import app.navigator.core.JsonBean
import com.google.gson.annotations.SerializedName

class InAppCallResult(
    @SerializedName("startCallResult")
    val result: Int = 0,
) : JsonBean()
