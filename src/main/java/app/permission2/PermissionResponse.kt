package app.permission2

/**
 * Answer to a permission check or request: per permission whether it is granted and its
 * authorization status, and the ordinal of the PopupTapAction the user took.
 */
class PermissionResponse(
    val permissionResults: List<Boolean>?,
    val authorizationStatuses: List<Int>?,
    val popupTapAction: Int
)
