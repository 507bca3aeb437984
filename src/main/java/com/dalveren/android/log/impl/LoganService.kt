/*
 * Routes app logging into Logan and uploads stored logs on request. configure must run first: it
 * sets the lateinit mLogConfig and initializes Logan, and every other method reads that config.
 * Each log call is filtered by level, written to Logan with a tag prefix, and flushed every ten
 * entries and whenever the app goes to the background. reportLog turns a begin/end range into
 * dates and gives Logan a LoganSendLogRunnable that shares the same config object. A setUploadUrl
 * call made before the upload runs therefore changes the baseUrl the runnable uses.
 */
package com.dalveren.android.log.impl

import android.util.Log
import com.dianping.logan.Logan
import com.dianping.logan.LoganConfig
import com.dalveren.android.log.impl.utils.DateUtils
import com.dalveren.android.log.service.data.LogCollectMsg
import app.config.AppConfig
import core.ActivityTracker
import app.logging2.LogCollector
import app.info.model.AppInfo

internal class LoganService : LogCollector {
    override fun reportLog(logCollectMsg: LogCollectMsg) {
        // beginDate is checked before endDate; if either is null, a message naming the missing one
        // is logged and nothing is sent.
        logCollectMsg.mBeginDate?.let { beginDate ->
            logCollectMsg.mEndDate?.let { endDate ->
                LogManager.warn(TAG) { "start to send log from $beginDate to $endDate." }
                val dates = DateUtils.getDateArray(beginDate, endDate)
                // The provider's fields are copied into an AppInfo; without a provider the upload
                // carries no app headers.
                val appInfo = mLogConfig.appInfoProvider?.let {
                    AppInfo(
                        it.appId,
                        it.unionId,
                        it.deviceId,
                        it.buildVersion,
                        it.appVersion,
                        it.platform
                    )
                }

                LoganSendLogRunnable(mLogConfig, appInfo).also {
                    Logan.s(dates, it)
                }
            } ?: LogManager.info(TAG) { "send log failed because endDate is invalid." }
        } ?: LogManager.info(TAG) { "send log failed because beginDate is invalid." }
    }

    override fun configure(config: AppConfig) {
        // mLogConfig is assigned before Logan is initialized, and calling any log method or
        // reportLog before configure fails because the lateinit property is still unset.
        mLogConfig = config
        LoganConfig.Builder().setCachePath(config.cachePath)
            .setPath(config.filePath)
            .setEncryptKey16(config.encryptKey.toByteArray(Charsets.UTF_8))
            .setEncryptIV16(config.encryptIVKey.toByteArray(Charsets.UTF_8))
            .setDay(config.maxCacheCount.toLong())
            .build()
            .run { Logan.init(this) }
        Logan.setDebug(config.isDebug)

        registerFlushOnBackground()
    }

    override fun setUploadUrl(uploadUrl: String) {
        LogManager.warn(TAG) { "update log upload url to $uploadUrl." }
        mLogConfig.baseUrl = uploadUrl
    }

    /**
     * Shared by all logging threads; reads and writes to it happen inside synchronized(this) in
     * logInternal.
     */
    @Volatile
    private var flushCounter = 0

    private fun logInternal(
        level: Int,
        tag: String,
        msgProvider: () -> String
    ) {
        // The message lambda runs only when debug mode is on or the level passes. With logLevel
        // Log.WARN (5), logDebug (3) fails. In debug mode its text is built but is neither
        // mirrored to logcat, which takes only WARN and ERROR, nor written to Logan.
        val lvMatch = isLoggable(level)
        if (mLogConfig.isDebug || lvMatch) {
            val msg = msgProvider.invoke()
            if (mLogConfig.isDebug) {
                when (level) {
                    Log.WARN -> Log.w(tag, msg)
                    Log.ERROR -> Log.e(tag, msg)
                    else -> {}
                }
            }
            if (lvMatch) {
                Logan.w(formatMessage(tag, msg), level)

                // flush after every 10 written entries
                synchronized(this) {
                    flushCounter++
                    if (flushCounter >= 10) {
                        flushCounter = 0
                        true
                    } else {
                        false
                    }
                }.let {
                    if (it) {
                        flush()
                    }
                }
            }
        }
    }

    override fun logVerbose(
        tag: String,
        msgProvider: () -> String
    ) {
        logInternal(Log.VERBOSE, tag, msgProvider)
    }

    override fun logDebug(
        tag: String,
        msgProvider: () -> String
    ) {
        logInternal(Log.DEBUG, tag, msgProvider)
    }

    override fun logWarn(
        tag: String,
        msgProvider: () -> String
    ) {
        logInternal(Log.WARN, tag, msgProvider)
    }

    override fun logError(
        tag: String,
        msgProvider: () -> String
    ) {
        logInternal(Log.ERROR, tag, msgProvider)
    }

    override fun logInfo(
        tag: String,
        msgProvider: () -> String
    ) {
        logInternal(Log.INFO, tag, msgProvider)
    }

    private fun isLoggable(logLevel: Int): Boolean {
        // Uses the android.util.Log constants (VERBOSE 2 up to ERROR 6), so a higher number is
        // more severe and passes a lower threshold.
        return logLevel >= mLogConfig.logLevel
    }

    private fun flush() {
        Logan.f()
    }

    /**
     * For example, tag "Net" and msg "ok" give "|LoganService|Net| ok".
     */
    private fun formatMessage(
        tag: String,
        msg: String
    ) = "|LoganService|$tag| $msg"

    private lateinit var mLogConfig: AppConfig

    private fun registerFlushOnBackground() {
        ActivityTracker.addListener(object : ActivityTracker.ForegroundListener {
            override fun onForeground() {
            }

            override fun onBackground() {
                // Flushing when the app leaves the foreground writes out entries still buffered
                // short of the ten-entry flush.
                flush()
            }
        })
    }

    companion object {
        private const val TAG = "Log.LoganService"
    }
}
