package listener

/**
 * Told when a full-screen viewer shows or hides its controls, so the host can show or hide its
 * own top bar with them.
 */
interface TopBarStatusListener {
    fun onVisibilityChanged(isVisible: Boolean)
}
