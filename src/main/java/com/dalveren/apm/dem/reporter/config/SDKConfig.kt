/*
 * Fetches the remote monitoring config, caches it in shared preferences and works out from it
 * whether monitoring should be on. loadConfig skips the request while a stored expiration, in
 * elapsed-realtime milliseconds, has not yet passed; otherwise it builds a request carrying the
 * checksums and sampling flag saved by the previous response and hands it to ConfigUploader.
 * ConfigResponseHandler parses the reply and persists expiration, spec and user config with their
 * checksums, public key, server clock offset and log upload settings, then calls applyConfig.
 * applyConfig compares checksums to see whether anything changed, and only then recomputes
 * ConfigTips through checkConfigTips and stores the tips and enable flag.
 */
package com.dalveren.apm.dem.reporter.config

import android.os.SystemClock
import apmconfig.ApmConfig
import callback.UploadCallback
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.task.putBaseExtInfo
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.base.utils.SpUtils
import com.dalveren.apm.dem.reporter.uploader.DemUploader
import com.dalveren.apm.dem.reporter.uploader.callback.DefaultCallback
import common.ServerTime
import defaults.DefaultSpecConfig
import defaults.DefaultUserConfig
import demconfig.SpecConfig
import demconfig.UserConfig
import digest.MD5
import json.JsonHelper
import json.toJson
import logupload.LogUploadConfig
import logupload.LogUploadTrigger
import monitor.ConfigMonitorExtraInfo
import monitor.ConfigMonitorInfo
import network.NetworkConfig
import request.ConfigGroup
import request.ConfigRequest
import request.ConfigSwitch
import response.ConfigResponse
import upload.ConfigUploader
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

internal object SDKConfig {

    private const val TAG = "SDKConfig"

    /**
     * Sends a config request unless the cached config is still fresh; loadNow forces the request
     * regardless of the stored expiration.
     */
    suspend fun loadConfig(userType: String?, loadNow: Boolean) {
        val urlChecker = NetworkConfig.urlChecker
        urlChecker.check()

        val currentTime = SystemClock.elapsedRealtime()
        val prefs = SpUtils.prefsWrapper
        val expiration = prefs.getLong("sp_key_dem_config_expiration", 0L)
        // Defaulting to currentTime makes the freshness check below fail when nothing was stored
        // yet, so a first run always requests.
        val lastTime = prefs.getLong(
            "sp_key_dem_config_last_time", currentTime
        )
        // Skips only when the last load is strictly earlier than now and the expiration has not
        // passed, e.g. last=1000, expiration=61000, now=5000 skips. After a reboot elapsedRealtime
        // restarts from a low value, so last+1 <= now usually fails and a request is sent.
        if (!loadNow && lastTime + 1 <= currentTime && expiration >= currentTime) {
            ApmLog.d(TAG, "[loadConfig] cancel by expiration")
            return
        }

        val beforeIsSampled = prefs.getBoolean("sp_key_dem_config_is_sampled", false)
        val beforeChecksum = prefs.getString(
            "sp_key_dem_config_checksum",
            ""
        ) ?: ""
        // Values outside (0, 1] fall back to 0.01: a sampleRate of 0.2 is sent as is, while 0, -1
        // or 1.5 become 0.01.
        val sampleThreshold = let {
            val sampleThreshold = ApmConfig.options.sampleRate
            if (sampleThreshold > 0 && sampleThreshold <= 1) sampleThreshold else 0.01f
        }

        val beforeSpecialChecksum = prefs.getString(
            "sp_key_special_config_checksum", ""
        ) ?: ""
        // The checksums and sampled flag come from what the response handler stored last time, so
        // the server can tell whether the client already holds current content.
        val requestBody = ConfigRequest().apply {
            val configGroup = ConfigGroup()
            val configSwitch = ConfigSwitch()
            val md5 = MD5.get()
            configGroup.groupId = ApmConfig.options.groupId
            configSwitch.key = "switch_config"
            configSwitch.sampleRate = sampleThreshold
            configSwitch.sampleType = "app_sample"
            configSwitch.sampled = beforeIsSampled
            configSwitch.checksum = beforeChecksum
            platform = "Android"
            deviceId = md5.value
            sdkName = "apm_android_sdk"
            sdkVersion = ApmConfig.sdkVersion
            this.userType = userType ?: "Unknown"
            appVersion = ApmConfig.options.appVersion
            specialConfigChecksum = beforeSpecialChecksum
            scope = "ALL"
            switches = arrayOf(configSwitch)
            group = configGroup
            configNames = arrayOf("mdap-android-sdk")
            version = "v1"
            keyVersion = "k1"
        }
        uploadConfig(requestBody, beforeChecksum, beforeSpecialChecksum)
    }

    private fun uploadConfig(
        request: ConfigRequest,
        userConfigChecksum: String?,
        specConfigChecksum: String?,
    ) {
        val configData = request.toJson()
        // Wall-clock time is captured before the upload because the handler compares it with the
        // server's receive time to estimate the clock offset.
        val baseTime = System.currentTimeMillis()
        val url = URL(NetworkConfig.configUrl)
        val uploader = ConfigUploader(
            configData,
            url,
            false,
            ConfigResponseHandler(
                userConfigChecksum,
                specConfigChecksum,
                baseTime,
                request
            )
        )
        uploader.upload()
    }

    /**
     * Returns the first failing rule, or SUCCESS. When a spec config exists, its isEnabled flag
     * replaces the user config's, and the user's tasks must keep at least one bit outside
     * taskMask.
     */
    internal fun checkConfigTips(
        userConfig: UserConfig?,
        specConfig: SpecConfig?
    ): ConfigTips {
        if (userConfig == null) {
            return ConfigTips.NULL_USER_CONFIG
        }

        if (specConfig != null) {
            if (!specConfig.isEnabled) {
                return ConfigTips.DISABLE_SPEC_SDK
            }
            if (userConfig.tasks <= 0) {
                return ConfigTips.DISABLE_TASKS
            }
            // Evaluates to tasks with the mask bits cleared: tasks=0b0110 and taskMask=0b0010
            // gives 0b0010 xor 0b0110 = 0b0100, so SUCCESS; a mask covering every task bit gives
            // 0.
            val flag = (userConfig.tasks and specConfig.taskMask) xor userConfig.tasks
            if (flag <= 0) {
                return ConfigTips.DISABLE_SPEC_TASKS
            }
            return ConfigTips.SUCCESS
        }

        if (!userConfig.isEnabled) {
            return ConfigTips.DISABLE_SDK
        }
        if (userConfig.tasks <= 0) {
            return ConfigTips.DISABLE_TASKS
        }
        return ConfigTips.SUCCESS
    }

    /**
     * Runs only when ApmConfig.isDebug is true, after the handler has already persisted the
     * response; it reuses the same checksums the request was sent with.
     */
    private fun applyConfig(
        config: ConfigResponse,
        userConfigChecksum: String?,
        specConfigChecksum: String?
    ) {
        if (!ApmConfig.isDebug) {
            return
        }

        var isUserConfigNew = false
        var isVip = false
        var isSampled = false
        var userConfig: UserConfig? = null
        // Only the entry named "mdap-android-sdk" is used; if it is absent, vip and sampled stay
        // false and the default user config applies.
        config.configs.firstOrNull { it.name == "mdap-android-sdk" }?.let {
            isVip = it.isVip
            isSampled = it.sample.result.isHit
            // A matching checksum means the server content was not new. The stored user config is
            // then used, and the default only when nothing usable is stored.
            if (it.checksum.value != userConfigChecksum) {
                userConfig = it.content.userConfig
                isUserConfigNew = true
            } else {
                // A stored string that is null or empty leaves userConfig null, which the next
                // check turns into the default.
                userConfig = SpUtils.prefsWrapper.getString("sp_key_config", "")
                    ?.takeIf { saved -> saved.isNotEmpty() }
                    ?.let { saved -> JsonHelper.get().fromJson(saved, UserConfig::class.java) }
            }
            if (userConfig == null) {
                userConfig = DefaultUserConfig.get()
            }
        }
        // Covers the case where no matching config entry was present at all, so userConfig is
        // non-null from here on.
        userConfig = userConfig ?: DefaultUserConfig.get()

        var isSpecConfigNew = false
        var specConfig: SpecConfig? = config.specConfig
        if (specConfig != null) {
            if (config.specConfigChecksum != specConfigChecksum) {
                isSpecConfigNew = true
            }
            if (specConfig == null) {
                specConfig = DefaultSpecConfig.get()
            }
        } else {
            specConfig = DefaultSpecConfig.get()
        }

        // Nothing changed on the server, so the enable flag and tips saved by an earlier run are
        // reported instead of recomputing them.
        if (!isSpecConfigNew && !isUserConfigNew) {
            val isEnable = SpUtils.prefsWrapper.getBoolean(
                "sp_key_config_enable", false
            )
            val tips = SpUtils.prefsWrapper.getString(
                "sp_key_config_tips", ""
            ) ?: ""
            logReportStatus(
                isVip,
                isSampled,
                isEnable,
                tips
            )
            return
        }

        val tips = checkConfigTips(
            userConfig,
            specConfig
        )
        val isEnable = tips == ConfigTips.SUCCESS
        // The tips and enable flag are persisted so a later response with unchanged checksums can
        // report the same status.
        SpUtils.prefsWrapper.putString(
            "sp_key_config_tips",
            tips.value
        )
        SpUtils.prefsWrapper.putBoolean(
            "sp_key_config_enable",
            isEnable
        )
        logReportStatus(
            isVip,
            isSampled,
            isEnable,
            tips.value
        )
    }

    @Suppress("ComplexCondition")
    private fun logReportStatus(
        isVip: Boolean,
        isSampled: Boolean,
        isEnable: Boolean,
        message: String?
    ) {
        // Stays silent once monitoring has started with at least one running task.
        if (ApmConfig.isStarted && ApmConfig.state.runningTasks > 0L) {
            return
        }

        // && binds tighter than ||, so a vip is reported as on regardless of sampling or
        // enablement; otherwise both sampled and enabled are needed.
        if (!(isVip || isSampled && isEnable)) {
            // A sampled but disabled device reports the stored or computed tips value as its
            // reason.
            val reason = if (!isSampled) {
                "sample not hit"
            } else {
                message
            }
            ApmLog.d(
                TAG,
                "[dem_report] $reason, " +
                        "monitoring will not be turned on next time."
            )
            return
        }

        val prefix = if (isVip) "it is vip, " else ""
        ApmLog.d(
            TAG,
            "[dem_report] $prefix" +
                    "monitoring will be turned on next time."
        )
        // toastShown flips only once per process, so the debug message appears at most once even
        // across repeated loads.
        if (toastShown.compareAndSet(false, true)) {
            DebugView.show("monitoring will be turned on next time.")
        }
    }

    /**
     * Builds a monitoring record from the user config; enabledTasks is the intersection of
     * configured and SDK-supported task bits, and the record is passed to putBaseExtInfo.
     */
    private fun reportConfigInfo(
        currentConfig: UserConfig,
        isSampled: Boolean,
        userType: String?
    ) {
        val info = ConfigMonitorInfo()
        info.userType = userType ?: "Unknown"
        info.buildId = ApmConfig.options.buildId ?: ""
        info.channel = ApmConfig.options.channel ?: ""
        info.enabledTasks = currentConfig.tasks and ApmConfig.supportedTasks
        info.configTasks = currentConfig.tasks
        info.supportedTasks = ApmConfig.supportedTasks
        info.forceReport = if (currentConfig.isForceReport) 1L else 0L
        info.sampled = if (isSampled) 1L else 0L
        info.configJson = currentConfig.toJson()
        info.started = if (ApmConfig.isStarted) 1 else 0

        val configMonitorExtraInfo = ConfigMonitorExtraInfo()
        configMonitorExtraInfo.userConfigVersion = currentConfig.meta.version
        configMonitorExtraInfo.region = ApmConfig.options.region ?: ""
        configMonitorExtraInfo.env = ApmConfig.options.env.value
        LogUploadConfig.logTasks()?.run {
            forEach {
                configMonitorExtraInfo.logTaskIds.add(it.id)
            }
        }
        configMonitorExtraInfo.startInfo = ApmConfig.startInfo
        info.extraJson = configMonitorExtraInfo.toJson()

        putBaseExtInfo(info)
    }

    /**
     * Receives the config reply. The checksums are those sent in the request, so they are compared
     * with the response to decide what to store.
     */
    private class ConfigResponseHandler(
        private val userConfigChecksum: String?,
        private val specConfigChecksum: String?,
        private val requestTime: Long,
        private val request: ConfigRequest,
    ) : UploadCallback {

        override fun onResponse(connection: HttpURLConnection) {
            try {
                val receiveTime = System.currentTimeMillis()

                val inputStream = BufferedInputStream(connection.inputStream)
                val configStr = inputStream.use {
                    FileUtil.readString(it)
                }
                ApmLog.d(TAG, "[dem_report] The config is $configStr")

                val configRes = JsonHelper.get().fromJson(
                    configStr, ConfigResponse::class.java
                )

                val prefs = SpUtils.prefsWrapper

                // This keep time, in seconds, was saved from a previous spec config; it sets the
                // expiration when the current response carries no spec.
                val keepTime = prefs.getLong(
                    "sp_key_dem_config_keep_time", 0L
                )
                // Expiration is elapsed realtime plus keep time in milliseconds: a keep time of
                // 3600 gives now + 3,600,000.
                prefs.putLong(
                    "sp_key_dem_config_last_time",
                    SystemClock.elapsedRealtime()
                ).putLong(
                    "sp_key_dem_config_expiration",
                    SystemClock.elapsedRealtime() + keepTime * 1000
                )

                val spec = configRes.specConfig
                // With no spec in the reply but a changed checksum, the new checksum is stored and
                // the saved spec is cleared, so the next request reports the server's current
                // state.
                if (spec == null) {
                    if (configRes.specConfigChecksum != specConfigChecksum) {
                        prefs.putString(
                            "sp_key_special_config_checksum",
                            configRes.specConfigChecksum
                        ).putString(
                            "sp_key_special_config",
                            ""
                        )
                    }
                } else {
                    // A spec's own keepTime overrides the expiration written just above and is
                    // saved for responses that lack a spec.
                    prefs.putLong(
                        "sp_key_dem_config_keep_time",
                        spec.keepTime
                    ).putLong(
                        "sp_key_dem_config_expiration",
                        SystemClock.elapsedRealtime() + spec.keepTime * 1000
                    )
                    if (configRes.specConfigChecksum != specConfigChecksum) {
                        val specConfigStr = JsonHelper.get().toJson(
                            spec, SpecConfig::class.java
                        )
                        prefs.putString(
                            "sp_key_special_config_checksum",
                            configRes.specConfigChecksum
                        ).putString(
                            "sp_key_special_config",
                            specConfigStr
                        )
                    }
                }

                configRes.configs.firstOrNull { it.name == "mdap-android-sdk" }?.let {
                    // Vip and sampled flags are stored on every response; the sampled flag is sent
                    // back in the next request's switch.
                    SpUtils.prefsWrapper.putBoolean(
                        "sp_key_dem_config_is_vip",
                        it.isVip
                    ).putBoolean(
                        "sp_key_dem_config_is_sampled",
                        it.sample.result.isHit
                    )
                    // The user config and its checksum are written together only on a change, so
                    // the stored checksum always matches the stored config that applyConfig reads
                    // back.
                    if (it.checksum.value != userConfigChecksum) {
                        it.content.userConfig?.run {
                            val saveStr = JsonHelper.get().toJson(
                                this, UserConfig::class.java
                            )
                            if (saveStr.isNullOrEmpty()) {
                                ApmLog.d(
                                    TAG,
                                    "user config string is empty"
                                )
                            } else {
                                SpUtils.prefsWrapper.putString(
                                    "sp_key_dem_config_checksum",
                                    it.checksum.value
                                ).putString(
                                    "sp_key_config", saveStr
                                )
                                ApmLog.i(
                                    TAG,
                                    "[load config] succeed, user config is $saveStr"
                                )
                            }
                        }
                    }
                }

                SpUtils.prefsWrapper.putString(
                    "sp_key_dem_config_public_key",
                    configRes.publicKey
                ).putString(
                    "sp_key_dem_config_public_key_version",
                    configRes.publicKeyVersion
                )

                // reset server time
                if (configRes.serverReceiveTime != 0L && configRes.serverSendTime != 0L) {
                    // Averages the two one-way differences, as in NTP. For requestTime=1000,
                    // receiveTime=1200, serverReceiveTime=1600 and serverSendTime=1700, this gives
                    // (600 + 500) / 2 = 550 ms, which is saved and applied to both clocks.
                    val requestTimeOffset = configRes.serverReceiveTime - requestTime
                    val responseTimeOffset = configRes.serverSendTime - receiveTime
                    val timeOffset = (requestTimeOffset + responseTimeOffset) / 2

                    SpUtils.prefsWrapper.putLong(
                        "sp_key_dem_time_offset", timeOffset
                    )
                    ApmConfig.state.clock.updateTimeOffset(timeOffset)
                    ServerTime.setTimeOffset(timeOffset)
                }

                // log upload settings
                configRes.logConfig?.let {
                    // The key version stored here comes from the outgoing request, not from the
                    // response.
                    SpUtils.prefsWrapper.putString(
                        "sp_key_log_secret_key",
                        it.secretKey
                    ).putBoolean(
                        "sp_key_log_can_upload",
                        it.canUpload
                    ).putString(
                        "sp_key_log_key_version",
                        request.logKeyVersion
                    )

                    // Log tasks are set first so that LogUploadTrigger.update sees the new list.
                    LogUploadConfig.run {
                        setCanUpload(it.canUpload)
                        setLogTasks(it.logTasks)
                        LogUploadTrigger.update(logTasks())
                    }
                }

                // Called last, so any failure earlier in parsing or storing skips status
                // evaluation; the catch below logs the exception.
                applyConfig(
                    configRes,
                    userConfigChecksum,
                    specConfigChecksum
                )
            } catch (e: Exception) {
                ApmLog.e(TAG, e)
            } finally {
                // Commit runs after success and after a caught exception alike, so writes made
                // before a failure are committed as well.
                SpUtils.prefsWrapper.commit()
            }
        }

        /**
         * Error handling is left entirely to DefaultCallback; no config state is changed here.
         */
        override fun onError(
            connection: HttpURLConnection,
            baseReporter: DemUploader
        ) {
            DefaultCallback.onError(connection, baseReporter)
        }
    }

    /**
     * Process-wide guard for the one-time debug message in logReportStatus.
     */
    private val toastShown = AtomicBoolean(false)
}
