/*
 * Declares, under SpearService, the APM debug UI. It offers a key-based cache and per-key messages
 * and statuses, debug buttons, a floating window shown over an activity or hidden, and screens
 * that show details, problems, network, CPU, SDK runtime, IO close leaks and looper data, plus
 * toasts.
 */
package com.dalveren.apm.base.api.ui

import android.app.Activity
import android.content.Context
import android.os.Looper

import com.dalveren.android.spear.SpearService

import debugbutton.DebugButton

@SpearService
interface IDebugViewApi {


    fun saveCache(key: String, value: Any?)

    fun <T> getCache(key: String): T?

    fun updateMsg(key: String, msg: String)

    fun updateStatus(key: String, status: String)

    fun updateButtons(buttons: List<DebugButton>)

    fun updateButton(button: DebugButton)

    fun showApmWindow(activity: Activity?, showFloat: Boolean)

    fun hideApmWindow()

    fun showApmDetails(context: Context, content: String)
    fun showApmDetails(context: Context, content: CharSequence)

    fun showApmProblems(context: Context)

    fun showNetInfo(context: Context)

    fun showCpuInfo(context: Context)

    fun showSDKRuntime(context: Context)

    fun showIOCloseLeakInfo(context: Context)

    // looper 信息展示
    fun showLooperInfo(infoJson : String)

    fun showLooperMonitoring(looper: Looper, show : Boolean)

    fun showNetHistory(context: Context, topStr: String)

    fun showNetLog(context: Context, content: String)

    fun toast(text: String)
}
