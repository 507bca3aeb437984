package resource

import androidx.annotation.StringRes
import core.AppContextHolder

/**
 * Reads the app's resources through the application context.
 */
object ResourceHelper {

    @JvmStatic
    fun getString(@StringRes id: Int): String = AppContextHolder.getContext().getString(id)
}
