/*
 * Receives each MediaBrowserResponse from the media browser.
 */
package app.mediabrowser

interface MediaBrowserCallback {
    fun onResponse(response: MediaBrowserResponse)
}
