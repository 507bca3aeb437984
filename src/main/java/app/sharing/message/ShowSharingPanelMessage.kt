/*
 * Gson request for a sharing panel carrying a title, a subtitle, an auto-dismiss flag, and top and
 * bottom lists of app IDs, all nullable.
 */
package app.sharing.message

import com.google.gson.annotations.SerializedName

data class ShowSharingPanelMessage(
    @SerializedName("title") var title:String? = null,
    @SerializedName(value = "subTitle", alternate = ["subtitle"]) var subTitle:String? = null,
    @SerializedName("autoDismissForUnavailablePlatform") var autoDismissForUnavailablePlatform:Boolean? = null,
    @SerializedName("sharingAppIDsTop") var sharingAppIDsTop:List<String?>? = null,
    @SerializedName("sharingAppIDsBottom") var sharingAppIDsBottom:List<String?>? = null
)
