package app.permission2

import com.google.gson.annotations.SerializedName

/**
 * Parameters of a permission request from the JS side: the permissions to ask for and the text
 * shown in the disclosure popup before the system prompt.
 */
class RequestPermissionRequest(
    @SerializedName("permissionList") val permissionList: List<String>? = null,
    @SerializedName("popupText") val popupText: String? = null
) {
    /**
     * A request without any permission names has nothing to ask for.
     */
    fun isValid(): Boolean = !permissionList.isNullOrEmpty()
}
