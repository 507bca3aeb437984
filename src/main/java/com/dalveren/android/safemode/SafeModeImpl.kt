/*
 * Forwards each SafeModeService member it overrides to the SafeMode singleton, so every instance
 * shares one set of state and listeners. The @SpearImpl annotation marks it as the service
 * implementation for lookup.
 */
package com.dalveren.android.safemode

import android.content.Context
import com.dalveren.android.spear.SpearImpl

@SpearImpl
internal class SafeModeImpl : SafeModeService {
    override fun checkSafeMode(): Boolean {
        return SafeMode.checkSafeMode()
    }

    override fun clearAllData(context: Context) {
        SafeMode.clearAllData(context)
    }

    /**
     * Both properties read and write SafeMode's fields directly, so a value set here is the one
     * onCrash and ProcessKiller use.
     */
    override var processCleaner: SafeModeService.ProcessCleaner?
        get() = SafeMode.processCleaner
        set(value) {
            SafeMode.processCleaner = value
        }

    override var safeModeListener: SafeModeService.SafeModeListener?
        get() = SafeMode.safeModeListener
        set(value) {
            SafeMode.safeModeListener = value
        }

    override fun init(context: Context) {
        SafeMode.init(context)
    }

    override fun safeExit() {
        SafeMode.safeExit()
    }
}
