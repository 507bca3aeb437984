/*
 * Applies a freshly built CcmsData config to a user at once, then saves it to shared preferences
 * on an IO coroutine, so load returns before the write happens. Clearing and saving both go
 * through CcmsPrefsHelper. save can also be called directly to write on the calling thread.
 */
package com.dalveren.luban.ccms

import android.content.Context
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.threads.DispatchType
import com.dalveren.luban.threads.SafeGlobalScope
import com.dalveren.luban.threads.toDispatcher
import kotlinx.coroutines.launch

class CcmsApmConfigManager private constructor() {

    companion object {

        val instance: CcmsApmConfigManager = CcmsApmConfigManager()
    }

    fun load(context: Context, generateCcms: () -> CcmsData, userId: String) {
        val ccms = generateCcms()
        ccms.enableForUser(userId)

        SafeGlobalScope.launch(DispatchType.IO.toDispatcher()) {
            LLog.instance.takeIf { it.isEnabled() }?.logVerbose("CcmsApmConfigManager", "async save ccms config")
            instance.save(context, ccms, userId)
        }
    }

    fun clear(context: Context) {
        CcmsPrefsHelper.instance.clearPrefs(context)
    }

    fun save(context: Context, ccms: CcmsData, userId: String) {
        CcmsPrefsHelper.instance.saveConfig(context, ccms, userId)
    }
}
