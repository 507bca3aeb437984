package tabpage

/**
 * A main-screen tab page that can reload its content and decide whether the activity may handle
 * the back press.
 */
interface TabPage {
    fun refresh()

    fun canActivityHandleBack(): Boolean
}
