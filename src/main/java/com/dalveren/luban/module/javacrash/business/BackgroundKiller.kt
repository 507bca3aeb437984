/*
 * Ends the app process once it has stayed in the background for a configured number of seconds.
 * Once register adds it as a foreground listener, onBackground posts message 1 to a main-looper
 * handler with that delay, and onForeground removes any pending message 1, so only an
 * uninterrupted background stay reaches killIfBackground.
 */
package com.dalveren.luban.module.javacrash.business

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.foreground.AppForegroundMgr
import com.dalveren.luban.common.foreground.ForegroundListener
import com.dalveren.luban.common.utils.app.AppUtils

object BackgroundKiller: ForegroundListener {

    private val mainHandler = MainHandler(Looper.getMainLooper())

    private class MainHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    killIfBackground()
                }
            }
        }
    }

    override fun onBackground(activityName: String) {
        // The configured delay is in seconds; short delays disable the kill check
        val delay = CcmsConfig.crashProtectorConfig?.killBgDuration ?: return
        if (delay < 10) return
        val message = mainHandler.obtainMessage()
        message.what = 1
        // A killBgDuration of 30 posts the check 30000 ms later.
        mainHandler.sendMessageDelayed(message, delay * 1000)
    }

    override fun onForeground(activityName: String) {
        mainHandler.removeMessages(1)
    }

    fun register() {
        AppForegroundMgr.register(this)
    }
    
    fun killIfBackground() {
        val foregroundMgr = AppForegroundMgr
        // Because isForegroundProcess is compared with true, a null value counts as not
        // foreground.
        if ((foregroundMgr.isForegroundProcess != true) && !foregroundMgr.foreground) {
            AppUtils.getAppInfoProvider()?.aptLog(false, "Protector will kill bg APP!")
            System.exit(0)
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }

}
