package com.dalveren.apm.base.utils

import android.os.Build

/** The instruction set this process runs on, from the device's first supported ABI. */
object OsSystem {
    private val abi: String
        get() = Build.SUPPORTED_ABIS.firstOrNull() ?: ""

    fun isArm64(): Boolean = abi == "arm64-v8a"

    fun isMips64(): Boolean = abi == "mips64"

    fun isX64(): Boolean = abi == "x86_64"

    /** The crash monitor's dead-lock search reads ART's 64-bit thread layout only. */
    fun isDeadLockUnsupported(): Boolean = !(isArm64() || isX64())
}
