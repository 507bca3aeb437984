/*
 * Treats a null activity as gone, and otherwise reports gone once the activity is finishing or
 * destroyed.
 */
package com.dalveren.android.foody.kit.common

import android.app.Activity

fun Activity?.isActivityGone(): Boolean {
    val finishing = this?.isFinishing ?: true
    return (this?.isDestroyed ?: true) || finishing
}
