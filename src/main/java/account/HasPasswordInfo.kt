/*
 * Gson-mapped payload holding the hasPassword flag as an integer, zero by default.
 */
package account

import api.model.BaseResponse2
import com.google.gson.annotations.SerializedName

data class HasPasswordInfo(
    @SerializedName("hasPassword")
    val hasPassword: Int = 0
) : BaseResponse2()
