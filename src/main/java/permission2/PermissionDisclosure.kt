/*
 * Carries a permission list with optional popup text and optional background-location text, read
 * by Gson.
 */
package permission2

import com.google.gson.annotations.SerializedName

class PermissionDisclosure(
  @SerializedName("permissionList") val permissionList: List<String>,
  @SerializedName("popupText") val popupText: String?
) {
  /**
   * Neither constructor takes this value, so it stays null when the object is built in code.
   */
  @SerializedName("backgroundLocationDisclosureText") val backgroundLocationDisclosureText: String? = null

  /**
   * Builds a disclosure with no popup text.
   */
  constructor(permissionList: List<String>) : this(permissionList, null)
}
