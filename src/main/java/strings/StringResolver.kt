package strings

import com.pellavio.utils.AppUtils2

/**
 * Resolves a string resource id through the application's resources.
 */
object StringResolver {
    fun resolve(resId: Int): String = AppUtils2.getString(resId)
}
