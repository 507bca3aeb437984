/*
 * Implements the UI module API with empty bodies. Cache writes are discarded and getCache returns
 * null. The debug window, messages, statuses, detail screens and buttons are never shown or
 * updated by this class.
 */
package ui.debug

import android.app.Activity
import android.content.Context
import com.dalveren.luban.api.ui.UIModuleApi

class DebugUiModuleImpl : UIModuleApi {
    override fun saveCache(key: String, obj: Any) {
    }

    /**
     * Callers must handle null for every key, including keys previously passed to saveCache.
     */
    override fun <T : Any?> getCache(key: String): T? {
        return null
    }

    override fun showDebugWindow(activity: Activity?, requirePermission: Boolean) {

    }

    override fun hideDebugWindow() {
    }

    override fun updateMsg(key: String, msg: String) {
    }

    override fun updateStatus(key: String, status: String) {
    }

    override fun showApmDetails(context: Context, obj: Any?) {
    }

    override fun showFullLoadDetails(context: Context) {
    }

    override fun updateButton(buttonItem: ButtonItem) {
    }
}
