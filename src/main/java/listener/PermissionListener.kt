package listener

/**
 * Outcome of a location permission request: a status code, or the flow ending without one.
 */
interface PermissionListener {
    fun onResult(status: Int)

    fun onFinished()
}
