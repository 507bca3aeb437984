package app.location

/**
 * Outcome of a permission flow for the named permission: granted, refused or dismissed.
 */
interface PermissionListener {
    fun success(permissionString: String?)

    fun failure(permissionString: String?)

    fun cancel(permissionId: String?)
}
