/*
 * Declares the safe-mode contract: setup, clearing app data, exiting and checking for safe mode,
 * plus settable callbacks for entering safe mode and for cleaning processes.
 */
package com.dalveren.android.safemode

import android.content.Context
import com.dalveren.android.spear.SpearService

@SpearService
internal interface SafeModeService {
    fun init(context: Context)
    fun clearAllData(context: Context)
    fun safeExit()
    fun checkSafeMode(): Boolean

    var safeModeListener: SafeModeListener?
    var processCleaner: ProcessCleaner?

    interface SafeModeListener {
        fun onSafeMode()
    }

    interface ProcessCleaner {
        fun clean()
    }
}
