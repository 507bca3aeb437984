package com.dalveren.apm.base.utils

import android.os.Build
import android.os.Process

/** The instruction set this process runs on, from the device's first supported ABI of the process's bitness. */
object OsSystem {
    private val abi: String
        get() {
            val is64Bit = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Process.is64Bit()
            else System.getProperty("os.arch")?.contains("64") == true
            val abis = if (is64Bit) Build.SUPPORTED_64_BIT_ABIS else Build.SUPPORTED_32_BIT_ABIS
            return abis.firstOrNull() ?: ""
        }

    fun isArm64(): Boolean = abi == "arm64-v8a"

    fun isMips64(): Boolean = abi == "mips64"

    fun isX64(): Boolean = abi == "x86_64"

    /** The crash monitor's dead-lock search reads ART's 64-bit thread layout only. */
    fun isDeadLockUnsupported(): Boolean = !(isArm64() || isX64())
}
