/*
 * Asks FileOpenUtils whether a path string can be opened, letting Java callers omit the context.
 */
package com.pellavio.utils

import android.content.Context
import core.AppContextHolder
import com.dalveren.android.foody.kit.common.FileOpenUtils

object PathHelper {
    @JvmStatic
    @JvmOverloads
    fun isPathAccessible(path: String, context: Context = AppContextHolder.context): Boolean {
        return FileOpenUtils.isPathOpenable(context, path)
    }
}
