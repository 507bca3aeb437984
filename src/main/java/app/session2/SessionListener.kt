/*
 * Callback notified with the new session ID, which may be null.
 */
package app.session2

interface SessionListener {
    fun onSessionChanged(sessionId: String?)
}
