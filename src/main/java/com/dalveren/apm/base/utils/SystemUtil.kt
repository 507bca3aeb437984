/*
 * Collects device and install facts for the SDK: ROM version, root hint, CPU ABIs, first-install
 * state and app version code. Every value except the version code is computed on first read
 * through a Kotlin lazy property and then reused for the life of the process. The version code is
 * cached in a plain field instead, with zero marking that it has not been read yet.
 */
package com.dalveren.apm.base.utils

import android.content.Context
import android.os.Build
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import compat.PackageInfoReader
import kotlin.jvm.JvmStatic
import pool.BoundedStringBuilder
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

object SystemUtil {

    /**
     * True when the install time equals the last update time, meaning the app has not been updated
     * since it was installed. Missing package info gives false.
     */
    private val firstInstallLazy = lazy {
        val packageInfoReader = PackageInfoReader()
        val packageInfo = packageInfoReader.getPackageInfo()
        if (packageInfo == null) {
            false
        } else {
            packageInfo.firstInstallTime == packageInfo.lastUpdateTime
        }
    }

    private val rootLazy = lazy {
        hasSuBinary()
    }

    private val cpuAbiLazy = lazy {
        readCpuAbi()
    }

    private val romLazy = lazy {
        readRom()
    }

    private var cachedVersionCode = 0

    val rom: String
        get() = romLazy.value

    val isRoot: Boolean
        get() = rootLazy.value

    val cpuAbi: String
        get() = cpuAbiLazy.value

    val isFirstInstall: Boolean
        get() = firstInstallLazy.value

    @JvmStatic fun getVersionCode(context: Context): Int {

        // Zero means not loaded, so if package info is unavailable the lookup repeats on every
        // call. A real version code of zero is also looked up each time.
        if (cachedVersionCode == 0) {
            val packageInfoReader = PackageInfoReader(context)
            val packageInfo= packageInfoReader.getPackageInfo()
            if (packageInfo != null) {
                cachedVersionCode = packageInfo.versionCode
            }
        }
        return cachedVersionCode
    }

    private fun readKernelVersion(): String {
        val sb = BoundedStringBuilder(8192).obtain()
        val reader: BufferedReader? = try {
            BufferedReader(InputStreamReader(FileInputStream("/proc/version")), 8192)
        } catch (e: Throwable) {
            if (ApmLog.level() >= ApmLogState.DEBUG.value) {
                ApmLog.debug("safelyCreate", e.message.toString())
            }
            null
        }
        var kernelVersion = ""
        if (reader != null) {
            try {
                var line: String? = null
                do {
                    line = reader.readLine()
                    if (line == null)
                        break
                    sb.append(line)
                } while (line != null)
                if (sb.length > 0) {
                    val afterKeyword = sb.substring(sb.indexOf("version ") + 8)
                    kernelVersion = afterKeyword.substring(0, afterKeyword.indexOf(" ", 0))
                }
            } catch (e: Throwable) {
                if (ApmLog.level() >= ApmLogState.DEBUG.value) {
                    ApmLog.debug("safelyUse", e.message.toString())
                }
            } finally {
                try {
                    reader.close()
                } catch (e: Throwable) {
                    if (ApmLog.level() >= ApmLogState.DEBUG.value) {
                        ApmLog.debug("safelyUse", e.message.toString())
                    }
                }
            }
        }
        return kernelVersion
    }

    private fun readCpuAbi(): String {
        return try {
            // On API 21 and later the supported ABIs are joined in preference order. For example,
            // arm64-v8a and armeabi-v7a give "arm64-v8a, armeabi-v7a".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS.isNotEmpty()) {
                Build.SUPPORTED_ABIS.joinToString(separator = ", ")
            } else {
                // Older devices report a single legacy ABI. A null or blank value, or any
                // exception, gives "unknown".
                Build.CPU_ABI.takeIf { !it.isNullOrBlank() } ?: "unknown"
            }
        } catch (e: Exception) {
            "unknown"
        }
    }

    private fun readRom() : String {
        // The vendor checks run in this fixed order and the first match supplies the version, so a
        // device that matches two checks reports the earlier one. With no match, the build display
        // string is used.
        return if (OsSystem.isFirstVendorRom()) {
            OsSystem.getFirstVendorRomVersion()
        } else if (OsSystem.isSecondVendorRom()) {
            OsSystem.getSecondVendorRomVersion()
        } else if (OsSystem.isThirdVendorRom()) {
            OsSystem.getThirdVendorRomVersion()
        } else if (OsSystem.isFourthVendorRom()) {
            OsSystem.getFourthVendorRomVersion()
        } else if (OsSystem.isFifthVendorRom()) {
            OsSystem.getFifthVendorRomVersion()
        } else if (OsSystem.isSixthVendorRom()) {
            OsSystem.getSixthVendorRomVersion()
        } else if (OsSystem.isSeventhVendorRom()) {
            OsSystem.getSeventhVendorRomVersion()
        } else if (OsSystem.isEighthVendorRom()) {
            OsSystem.getEighthVendorRomVersion()
        } else {
            Build.DISPLAY
        }
    }

    private fun hasSuBinary(): Boolean {
        val places = arrayOf("/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/system/xbin/su",
            "/system/bin/su", "/system/bin/.ext/su", "/system/bin/failsafe/su", "/system/sd/xbin/su",
            "/system/usr/we-need-root/su", "/sbin/su", "/su/bin/su")
        // any stops at the first path that exists. A path whose check throws, for example because
        // access is denied, counts as absent. Only the presence of a file is tested, not whether
        // it can run.
        return places.any {
            try {
                File(it).exists()
            } catch (e: Exception) {
                false
            }
        }
    }
}
