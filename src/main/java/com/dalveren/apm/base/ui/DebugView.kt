package com.dalveren.apm.base.ui

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.dalveren.apm.base.api.ui.IDebugViewApi
import com.dalveren.luban.common.spear.SpearRegistry2
import debugbutton.DebugButton
import java.util.concurrent.ConcurrentHashMap

/**
 * The APM debug panel: the one registered for IDebugViewApi, else a panel without windows that
 * keeps the monitors' caches, status lines and buttons.
 */
object DebugView {

    fun api(): IDebugViewApi = SpearRegistry2.getService(IDebugViewApi::class.java) ?: HeadlessPanel

    fun getApi(): IDebugViewApi = api()

    internal object HeadlessPanel : IDebugViewApi {
        private val cache = ConcurrentHashMap<String, Any>()
        val messages = ConcurrentHashMap<String, String>()
        val statuses = ConcurrentHashMap<String, String>()
        val buttons = ConcurrentHashMap<String, DebugButton>()

        override fun saveCache(key: String, value: Any?) {
            if (value == null) cache.remove(key) else cache[key] = value
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getCache(key: String): T? = cache[key] as T?

        override fun updateMsg(key: String, msg: String) {
            messages[key] = msg
        }

        override fun updateStatus(key: String, status: String) {
            statuses[key] = status
        }

        override fun updateButtons(buttons: List<DebugButton>) {
            buttons.forEach { updateButton(it) }
        }

        override fun updateButton(button: DebugButton) {
            buttons[button.name] = button
        }

        override fun showApmWindow(activity: Activity?, showFloat: Boolean) {}
        override fun hideApmWindow() {}
        override fun showApmDetails(context: Context, content: String) {}
        override fun showApmDetails(context: Context, content: CharSequence) {}
        override fun showApmProblems(context: Context) {}
        override fun showNetInfo(context: Context) {}
        override fun showCpuInfo(context: Context) {}
        override fun showSDKRuntime(context: Context) {}
        override fun showIOCloseLeakInfo(context: Context) {}
        override fun showLooperInfo(infoJson: String) {}
        override fun showLooperMonitoring(looper: Looper, show: Boolean) {}
        override fun showNetHistory(context: Context, topStr: String) {}
        override fun showNetLog(context: Context, content: String) {}
        override fun toast(text: String) {}
    }
}
