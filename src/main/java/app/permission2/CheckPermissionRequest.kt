package app.permission2

import com.google.gson.annotations.SerializedName

/**
 * Parameters of a permission check from the JS side: the permissions to look at.
 */
class CheckPermissionRequest(
    @SerializedName("permissionList") val permissionList: List<String>? = null
) {
    /**
     * A request without any permission names has nothing to check.
     */
    fun isValid(): Boolean = !permissionList.isNullOrEmpty()
}
