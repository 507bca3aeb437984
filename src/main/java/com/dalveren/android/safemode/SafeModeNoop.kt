/*
 * Do-nothing SafeModeService: safe mode is always reported as off, init, data clearing and exit
 * have no effect, and the listener and cleaner are plain fields that nothing here reads.
 */
package com.dalveren.android.safemode

import android.content.Context
import com.dalveren.android.spear.SpearNoop

@SpearNoop
internal class SafeModeNoop : SafeModeService {

    companion object {
        private const val TAG = "SafeModeNoop"
    }

    override fun checkSafeMode(): Boolean {
        return false
    }

    override fun clearAllData(context: Context) {
    }

    override fun init(context: Context) {
    }

    override fun safeExit() {
    }

    override var safeModeListener: SafeModeService.SafeModeListener? = null
    override var processCleaner: SafeModeService.ProcessCleaner? = null
}
