package foody.vn.deliverynow.noti.business.http.data

import androidx.annotation.Keep

/**
 * Unlike its neighbours this class has no @SerializedName names, so its JSON keys follow the property names.
 */
@Keep
data class RichContent(
    val image: String = "",
    val original_price: Long = 0L,
    val promotion_price: Long = 0L,
    val discount: Long = 0L
)
