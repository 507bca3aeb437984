package app.utils

import com.pellavio.utils.AppUtils2

/**
 * Delegates to AppUtils2.getColor with no changes.
 */
fun convertColor(color: Int): Int {
    return AppUtils2.getColor(color)
}
