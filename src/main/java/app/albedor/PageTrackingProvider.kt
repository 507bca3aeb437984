/*
 * Supplies the current page tracking info for an activity or page.
 */
package app.albedor

interface PageTrackingProvider {
    fun getPageTrackingInfo(): PageTrackingInfo
}
