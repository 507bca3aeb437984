/*
 * Implemented by activities that supply their own page tracking provider.
 */
package app.albedor

interface PageTrackable {
    fun getPageTracking(): PageTrackingProvider
}
