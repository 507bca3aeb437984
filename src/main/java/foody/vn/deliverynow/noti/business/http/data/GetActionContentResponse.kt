/*
 * Wraps a reply's error code and data; each stays null when the JSON leaves it out.
 */
package foody.vn.deliverynow.noti.business.http.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetActionContentResponse(
    @SerializedName("error")
    val error: Int? = null,
    @SerializedName("data")
    val data: GetActionContentData? = null
)
