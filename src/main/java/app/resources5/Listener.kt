/*
 * Declares a two-callback interface that reports readiness or failure.
 */
package app.resources5

interface Listener {
    fun onReady()
    fun onFailed()
}
