/*
 * Decides whether native libraries sit extracted on disk, checking in order and returning at the
 * first check that passes. On systems below API 23 it answers true without looking at files or
 * flags. It then checks for the unwind binary, and only as a last step reads the manifest flag.
 */
package com.dalveren.luban.module.nativecrash.business

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import com.dalveren.luban.base.logger.LLog
import java.io.File

/**
 * Native libraries count as extracted:
 * 1. On systems below API 23
 * 2. When libfork_unwind_binary.so is found in nativeLibraryDir
 * 3. When the APK flag extractNativeLibs is set
 */
object NativeLibraryExtractChecker {

    fun isNativeLibraryExtracted(context: Context): Boolean {
        val flags = context.applicationInfo
        val nativeLibraryDir = flags.nativeLibraryDir
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            LLog.i(
                "NATIVE_CRASH_NativeLibraryExtractCheck",
                "Native library always extracted in low version system (<23)."
            )
            return true
        }
        if (hasUnwindBinary(nativeLibraryDir)) {
            LLog.i(
                "NATIVE_CRASH_NativeLibraryExtractCheck",
                "Found extracted native library: $nativeLibraryDir/libfork_unwind_binary.so"
            )
            return true
        }
        // Masks the single extract bit out of the flags; any set bit makes the result positive and
        // therefore true.
        val isExtractNativeLibs = (flags.flags and ApplicationInfo.FLAG_EXTRACT_NATIVE_LIBS) > 0
        LLog.i(
            "NATIVE_CRASH_NativeLibraryExtractCheck",
            "ApplicationInfoFlags: ${flags.flags} ExtractNativeLibrary: $isExtractNativeLibs"
        )
        return isExtractNativeLibs
    }

    fun hasUnwindBinary(nativeLibraryDir: String): Boolean {
        // Any throwable while probing the file counts as not found, so the caller falls through to
        // the flag check.
        return kotlin.runCatching {
            File(nativeLibraryDir, "libfork_unwind_binary.so").exists()
        }.getOrDefault(false)
    }
}
