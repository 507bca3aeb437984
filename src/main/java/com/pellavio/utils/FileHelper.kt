/*
 * Extension asking FileOpenUtils whether this file can be opened; @file:JvmName exposes it to Java
 * as FileHelper.
 */
@file:JvmName("FileHelper")

package com.pellavio.utils

import android.content.Context
import core.AppContextHolder
import com.dalveren.android.foody.kit.common.FileOpenUtils
import java.io.File

@JvmOverloads
fun File.isFileAccessible(context: Context = AppContextHolder.context): Boolean {
    return FileOpenUtils.isFileOpenable(context, this)
}
