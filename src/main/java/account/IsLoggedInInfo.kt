/*
 * Gson-mapped payload holding the isLoggedIn flag, false by default.
 */
package account

import api.model.BaseResponse2
import com.google.gson.annotations.SerializedName

data class IsLoggedInInfo(
    @SerializedName("isLoggedIn")
    val isLoggedIn: Boolean = false
): BaseResponse2()
