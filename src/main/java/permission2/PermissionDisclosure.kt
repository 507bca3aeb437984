package permission2

import qm.c_2

/**
 * popupText is required in the primary constructor; the secondary constructor passes null when
 * there is none.
 */
class PermissionDisclosure(
  @c_2("permissionList") val permissionList: List<String>,
  @c_2("popupText") val popupText: String?
) {
  @c_2("backgroundLocationDisclosureText") val backgroundLocationDisclosureText: String? = null

  constructor(permissionList: List<String>) : this(permissionList, null)
}
