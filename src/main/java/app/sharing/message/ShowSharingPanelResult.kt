/*
 * Gson result holding a status code, an app ID and an availability flag. @JvmOverloads lets Java
 * callers omit trailing arguments.
 */
package app.sharing.message

import com.google.gson.annotations.SerializedName

data class ShowSharingPanelResult @JvmOverloads constructor(
    @SerializedName("status") val status:Int = 0,
    @SerializedName("sharingAppID") val sharingAppID:String? = null,
    @SerializedName("isAppAvailable") val isAppAvailable:Boolean? = null
)
