/*
 * Chooses the APK path that native libraries are loaded from. Splits are tried in list order, so
 * when both exist the arm64 split wins over armeabi.
 */
package com.dalveren.luban.module.nativecrash.business

import android.content.Context
import com.dalveren.luban.base.logger.LLog
import java.io.File

/**
 * Find split apk path for split configs.
 * Returns the first existing split config apk beside base.apk, else the app's source apk path.
 */
object NativeLibraryApkFinder {

    private val apkSplitNames = listOf(
        "split_config.arm64_v8a.apk",
        "split_config.armeabi_v7a.apk",
    )

    fun findNativeLibraryApkPath(context: Context): String {
        val appSourceDir = context.applicationInfo.sourceDir
        val filePath = File(appSourceDir).absolutePath
        if (filePath.contains("base.apk")) {
            apkSplitNames.forEach { apkSplitName ->
                val splitPath = filePath.replace("base.apk", apkSplitName)
                if (isFileExists(splitPath)) {
                    LLog.w("NativeLibraryApkFind", "Replace NativeLibrary Apk Path to $splitPath")
                    return splitPath
                }
            }
        }
        LLog.i("NativeLibraryApkFind", "NativeLibrary Apk Path is $filePath")
        return filePath
    }

    fun isFileExists(filePath: String): Boolean {
        // Any exception while checking, such as a denied file access, counts as not existing.
        return kotlin.runCatching {
            val file = File(filePath)
            file.exists()
        }.getOrElse { false }
    }
}
