package resources

import androidx.annotation.StringRes
import core.AppContextHolder

/** The app's string for this resource id. */
fun stringOf(@StringRes id: Int): String = AppContextHolder.getApplicationContext().getString(id)
