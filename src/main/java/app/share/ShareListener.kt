/*
 * Callbacks for a share flow: per-app availability results and dismissal.
 */
package app.share

interface ShareListener {
    fun onAppAvailabilityChecked(appId: String, isAppAvailable: Boolean)
    fun onDismiss()
}
