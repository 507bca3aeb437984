package screen

import app.screen.NavigableActivity

/**
 * A navigable screen whose launch parameter is read back as a typed object.
 */
interface ScreenNavigable<T> : NavigableActivity {
    fun getParam(): T
}
