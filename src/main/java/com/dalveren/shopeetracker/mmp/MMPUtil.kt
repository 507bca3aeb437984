/*
 * Reports app install events, enriched with Google Play install referrer details, device info and
 * third-party referrer data, and skips any event whose stored version already matches the app's
 * current versionName. handleInstallEventOnLaunch compares that version with values in shared
 * preferences and queues up to three independent events on a two-thread scheduled pool. The
 * install event flows through sendActionInstall, sendActionFirstOpenApp, the referrer callback,
 * then getReferrerSuccess or retry, and ends in afterGenerate, which sends it and records the
 * version. Retry count, the referrer client and the sent flag live in this singleton and are
 * shared by the pool threads. When the sent install event has no Meta referrer, its record time is
 * stored and the Meta referrer is polled, and handleMirEventOnLaunch can resume this on later
 * launches.
 */
package com.dalveren.shopeetracker.mmp

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.TrackerFactory
import com.dalveren.shopeetracker.config.model.Config
import com.dalveren.shopeetracker.data.CacheManager
import com.dalveren.shopeetracker.deviceInfo.DeviceInfoManager
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.model.EventDataSource
import com.dalveren.shopeetracker.utils.GsonUtils
import com.dalveren.shopeetracker.utils.Logger
import com.dalveren.shopeetracker.utils.LoggerHandler
import com.dalveren.shopeetracker.utils.NetworkUtils
import wrapper.RunnableWrapper
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

object MMPUtil {
    /**
     * Each code is attached to the install event as referrer_result_code, so receivers can tell
     * which referrer outcome ended the lookup. After retries run out, the code of the last failure
     * is the one sent.
     */
    enum class ReferrerResultCode(val code: Int) {
        SUCCESS(200000),
        ServiceNotAvailable(200001),
        FeatureNotSupport(200002),
        ServiceDisconnect(200004),
        Unknown(200006),
        DeveloperError(200007),
        NotReady(200008),
        ReferrerGetException(200009),
        NullException(200010)
    }

    /**
     * Worked out, 5 * 24 * 3600 * 1000 = 432,000,000 ms after mir_first_trigger_time; past this,
     * handleMirEventOnLaunch deletes the record instead of polling.
     */
    private const val MIR_RETRY_EXPIRE = 5 * 24 * 3600 * 1000L //5天失效
    private const val MIR_RETRY_DURATION_FIRST = 3 * 60 * 1000L//第一段轮询时间，从记录时间开始计算，3分钟内
    private const val MIR_RETRY_DURATION_SECOND = 10 * 60 * 1000L//第二段轮询时间，从记录时间开始计算，3~10分钟
    private const val MIR_RETRY_DELAY_FIRST = 10 * 1000L//第一段时间内多久轮询一次，10秒
    private const val MIR_RETRY_DELAY_SECOND = 30 * 1000L//第二段时间内多久轮询一次，30秒
    /**
     * retry gives up once retryCount reaches this value, so the referrer connection is tried at
     * most three times: the first attempt plus two retries.
     */
    private const val MAX_RETRY_COUNT = 2 //install referrer 最大重试次数
    private const val RETRY_DELAY_SECOND = 1L//install referrer 重试的间隔（秒）

    private val loggerHandler: LoggerHandler? by lazy { ShopeeTracker.getInstance().handler }
    /**
     * Reported as referrer_retry_cnt and never reset, so it counts retries for the whole process.
     */
    private var retryCount = 0
    /**
     * Set before any work in handleInstallEventOnLaunch, so the launch checks run at most once per
     * process, even if that run throws.
     */
    private var hasTriggerEvent = false
    /**
     * Set at the end of afterGenerate; referrer callbacks check it first and return, so a late or
     * repeated callback cannot send the install event a second time.
     */
    private var hasSendInstallEvent = false
    /**
     * Shared id written into the install report, install, AppsFlyer extend, MIR report and DDL
     * events so they can be linked.
     */
    private var actionInstallId = ""
    /**
     * Reused between callbacks of one attempt; closeReferrer ends and nulls it so the next attempt
     * builds a new client.
     */
    private var referrerClient: InstallReferrerClient? = null
    private val mmpApmLogger = MMPAPMLogger()
    private val packageManager: PackageManager by lazy {
        ShopeeTracker.getInstance().context.packageManager
    }
    private val instance: Context by lazy { ShopeeTracker.getInstance().context }
    /**
     * Runs the queued launch events, every referrer callback, scheduled retries and Meta referrer
     * polls; with two threads, tasks queued together may run at the same time.
     */
    private val installService: ScheduledExecutorService by lazy {
        Executors.newScheduledThreadPool(
            2
        ) { r -> Thread(r, "ST.install") }
    }

    /**
     * Only written to the logger, counting connection starts and setup callbacks that got past the
     * sent check.
     */
    private var onStartCount = 0
    private var onFinishedCount = 0

    /**
     * Closes the referrer connection before sending so no further callbacks are needed. Then it
     * stores the version so this event is not resent for this version, and starts Meta referrer
     * polling only for a fresh install.
     */
    private fun afterGenerate(dataSource: EventDataSource) {
        // real time tracking
        closeReferrer()
        TrackerFactory.getRealtimeTracker().track(dataSource)
        alreadySendInstallEvent()
        with(dataSource.data) {
            Log.e("trackingSDK", "get meta referrer")
            // 当前版本的meta referrer为空且is_upgrade为false时，记录时间并开始轮询meta referrer
            if (this?.get("meta_install_referrer") == null && this?.get("is_upgrade") == false) {
                setFirMirRecordTime()
                Log.e("trackingSDK", "record meta timestamp")
                sendMirReferrerImpSchedule()
            }
        }
        hasSendInstallEvent = true
    }

    private fun closeReferrer() {
        referrerClient?.endConnection()
        referrerClient = null
    }

    private fun getActionInstallID(): String {
        // Returns the stored id, or an empty string when none was saved.
        return (CacheManager.querySPString("ACTION_INSTALL_ID").takeIf { true }) ?: ""
    }

    private fun getAdditionInfo(responseCode: Int): Map<String, Any?> {
        // Keys from later maps replace earlier ones, so on a clash vivo referrer data wins over
        // the result code, device info and Meta referrer data.
        return mutableMapOf<String, Any?>().apply {
            putAll(ThirdReferrerHandler.queryMetaReferrerData())
            putAll(getDeviceInfo())
            putAll(getReferrerCodeData(responseCode))
            putAll(ThirdReferrerHandler.queryVivoReferrerData())
        }
    }

    private fun getAppsflyerProps(): Map<String, String> {
        val targetPath = "ro.appsflyer.preinstall.path"
        // The value is the content of the file that this system property points to, or an empty
        // string.
        val value = readFileFromSystemPropertyPath(targetPath)
        return mapOf(
            "preload_system_properties" to value
        )
    }

    /**
     * Returns an empty string on failure; this string is what the stored latest_install_* values
     * are compared with.
     */
    private fun getCurrentVersion(): String = try {
        packageManager.getPackageInfo(instance.packageName, 0).versionName
    } catch (e: Exception) {
        Logger.error(e)
        ""
    }

    /**
     * device_memory is rounded up to a whole number, e.g. 3.5 becomes 4.0; network fields are read
     * fresh on each call.
     */
    private fun getDeviceInfo() = DeviceInfoManager.run {
        mapOf(
            "user_agent" to userAgent,
            "hardware_concurrency" to hardwareConcurrency,
            "language" to language,
            "connection" to NetworkUtils.getNetWorkStatus(ShopeeTracker.getInstance().context),
            "device_memory" to ceil(this.memory),
            "cookie_enable" to supportCookie,
            "max_touch_points" to maxTouchPoints,
            "on_line" to NetworkUtils.isNetworkAvailable(ShopeeTracker.getInstance().context),
            "device_pixel_ratio" to devicePixelRatio,
            "screen_height" to screenHeight,
            "screen_width" to screenWidth,
            "timezone" to timezone
        )
    }

    private fun getInstallReferrerData(installReferrer: ReferrerDetails) = mapOf(
        "install_version" to installReferrer.installVersion,
        "install_referrer" to installReferrer.installReferrer,
        "install_begin_timestamp_seconds" to installReferrer.installBeginTimestampSeconds,
        "install_begin_timestamp_server_seconds" to installReferrer.installBeginTimestampServerSeconds,
        "referrer_click_timestamp_seconds" to installReferrer.referrerClickTimestampSeconds,
        "referrer_click_timestamp_server_seconds" to installReferrer.referrerClickTimestampServerSeconds,
        "google_play_instant" to installReferrer.googlePlayInstantParam
    )

    private fun getPackageName(): String {
        return try {
            packageManager.getPackageInfo(instance.packageName, 0).packageName
        } catch (e: Exception) {
            Logger.error(e)
            ""
        }
    }

    /**
     * Snapshots the current retryCount, so it must be called before any further retry changes the
     * count.
     */
    private fun getReferrerCodeData(responseCode: Int) = mapOf(
        "referrer_result_code" to responseCode,
        "referrer_retry_cnt" to retryCount
    )

    /**
     * Reached only after retries are exhausted: the event is still sent, just without Google
     * referrer fields and with the failing result code.
     */
    private fun getReferrerFailed(dataSource: EventDataSource, responseCode: Int) {
        mmpApmLogger.recordRetryData(getReferrerCodeData(responseCode))
        mmpApmLogger.logGoogleCostTime()
        val additionData = getAdditionInfo(responseCode)
        dataSource.data = dataSource.data.orEmpty().plus(additionData)
        afterGenerate(dataSource)
    }

    private fun getReferrerSuccess(eventDataSource: EventDataSource) {
        // Checks run in order: client not ready, reading the details throws, details null. Each
        // goes to retry with its own code, so only a full success reaches the data merge.
        if (referrerClient == null || referrerClient?.isReady != true) {
            retry(eventDataSource, ReferrerResultCode.NotReady.code)
            return
        }
        var installReferrer: ReferrerDetails? = null
        try {
            installReferrer = referrerClient?.installReferrer
        } catch (e: Exception) {
            Logger.error(e)
            retry(eventDataSource, ReferrerResultCode.ReferrerGetException.code)
            return
        }
        if (installReferrer == null) {
            retry(eventDataSource, ReferrerResultCode.NullException.code)
            return
        }
        val responseCode = ReferrerResultCode.SUCCESS.code
        mmpApmLogger.recordRetryData(getReferrerCodeData(responseCode))
        mmpApmLogger.logGoogleCostTime()
        val installReferrerData = getInstallReferrerData(installReferrer!!)
        val additionData = getAdditionInfo(responseCode)
        // Merge order is the event's own fields, then referrer details, then additional info, so
        // later maps override earlier ones on clashing keys.
        eventDataSource.data =
            eventDataSource.data.orEmpty().plus(installReferrerData).plus(additionData)
        afterGenerate(eventDataSource)
    }

    // 对于appsflyer的数据主要指目录为： ro.appsflyer.preinstall.path 文件中的内容
    private fun readFileFromSystemPropertyPath(path: String): String {
        // Stays empty when exec or the file read throws; the exception is only logged.
        var content = ""
        mmpApmLogger.recordAFStartTime()
        try {
            // getprop prints the property value, which here is a file path; every output line is
            // joined and then trimmed.
            val process = Runtime.getRuntime().exec("getprop $path")
            val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
            val stringBuilder = StringBuilder()
            var line: String? = bufferedReader.readLine()
            while (line != null) {
                stringBuilder.append(line)
                line = bufferedReader.readLine()
            }
            // The output is read fully before waiting for the process to end.
            process.waitFor()
            process.destroy()
            val filePath = stringBuilder.toString().trim()
            // An unset property yields an empty path; the timing is logged with false and no file
            // is opened.
            if (filePath.isEmpty()) {
                mmpApmLogger.logAFPropsCostTime(false)
                return ""
            }
            content = File(filePath).readText()
        } catch (e: Exception) {
            Logger.error(e)
        }
        mmpApmLogger.logAFPropsCostTime(true)
        return content
    }

    private fun retry(dataSource: EventDataSource, responseCode: Int) {
        // Closing first means the next sendActionFirstOpenApp starts from a newly built client.
        // Trace: first failure moves retryCount 0 to 1, second 1 to 2, third sees 2 and sends the
        // event as failed.
        closeReferrer()
        if (retryCount >= MAX_RETRY_COUNT) {
            getReferrerFailed(dataSource, responseCode)
            return
        }
        retryCount++
        installService.schedule({
            sendActionFirstOpenApp(dataSource)
        }, RETRY_DELAY_SECOND, TimeUnit.SECONDS)
    }

    private fun sendAFProps() {
        val extendMap = mutableMapOf<String, String>()
        val trackingMeta = ShopeeTracker.getInstance().trackingMeta
        // Pre-install names are added only when trackingMeta and the field are non-null, so absent
        // values produce no keys.
        trackingMeta?.mmp_pre_install_name?.let {
            extendMap["mmp_pre_install_name"] = it
        }
        trackingMeta?.af_pre_install_name?.let {
            extendMap["af_pre_install_name"] = it
        }
        val data = mapOf("action_install_id" to actionInstallId)
            .plus(getAppsflyerProps())
            .plus(extendMap)
        val dataSource = EventDataSource().apply {
            operation = "action_install_extend"
            target_type = "install_extend_channel"
            this.data = data
        }
        TrackerFactory.getRealtimeTracker().track(dataSource)
        // Storing the version here stops this event from being resent on later launches of the
        // same version.
        alreadySendInstallAFEvent()
    }

    private fun sendActionFirstOpenApp(eventDataSource: EventDataSource) {
        // Only created when null, so a retry after closeReferrer gets a new client while a live
        // one is reused.
        if (referrerClient == null) {
            referrerClient =
                InstallReferrerClient.newBuilder(ShopeeTracker.getInstance().context).build()
        }
        onStartCount++
        loggerHandler?.info("sendActionFirstOpenApp $onStartCount")
        referrerClient?.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // Callbacks move onto installService, so referrer handling, retries and sending
                // all share the same pool.
                installService.execute(RunnableWrapper.wrap {
                    if (hasSendInstallEvent) return@wrap
                    onFinishedCount++
                    loggerHandler?.info("onInstallReferrerSetupFinished $onFinishedCount")
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            getReferrerSuccess(eventDataSource)
                        }

                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            retry(eventDataSource, ReferrerResultCode.ServiceNotAvailable.code)
                        }

                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            retry(eventDataSource, ReferrerResultCode.FeatureNotSupport.code)
                        }

                        -1 -> {
                            // A setup result of -1 is reported with the ServiceDisconnect code.
                            retry(eventDataSource, ReferrerResultCode.ServiceDisconnect.code)
                        }

                        InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> {
                            retry(eventDataSource, ReferrerResultCode.DeveloperError.code)
                        }

                        else -> {
                            retry(eventDataSource, ReferrerResultCode.Unknown.code)
                        }
                    }
                })

            }

            // A disconnect also triggers retry unless the event was already sent, so it can add a
            // retry beside one from the setup callback.
            override fun onInstallReferrerServiceDisconnected() {
                installService.execute(RunnableWrapper.wrap {
                    if (hasSendInstallEvent) return@wrap
                    retry(eventDataSource, ReferrerResultCode.ServiceDisconnect.code)
                })
            }
        })
    }

    private fun sendActionInstall(isUpgrade: Boolean) {
        val packageName = getPackageName()
        val appsFlyerId = ShopeeTracker.getInstance().configInstance?.appsflyerId ?: ""
        var operator = ""
        var carrier = ""
        try {
            // If the service lookup or cast throws, both names stay empty; the inner try lets
            // operator survive a failing carrier read.
            val telephonyManager = instance.getSystemService(Context.TELEPHONY_SERVICE)
                    as TelephonyManager
            operator = telephonyManager.simOperatorName
            try {
                carrier = telephonyManager.networkOperatorName
            } catch (e: Exception) {
                Logger.error(e)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        val language = Locale.getDefault().language
        val data = mapOf(
            "is_upgrade" to isUpgrade,
            "bundleIdentifier" to packageName,
            "appsflyer_id" to appsFlyerId,
            "carrier" to carrier,
            "language" to language,
            "operator" to operator,
            "action_install_id" to actionInstallId,
        )
        val dataSource = EventDataSource().apply {
            operation = "action_install"
            tracker_id = 52
            target_type = "install_channel"
            this.data = data
        }
        // The timer starts before the first connection, so the cost logged later covers all
        // retries.
        mmpApmLogger.recordGoogleStartTime()
        sendActionFirstOpenApp(dataSource)
    }

    private fun sendActionInstallReport(isUpgrade: Boolean) {
        // Sent at once without waiting for any referrer, so it marks the new version even when the
        // install event is delayed or fails.
        val data = mapOf(
            "is_upgrade" to isUpgrade,
            "action_install_id" to actionInstallId,
        )
        val dataSource = EventDataSource().apply {
            operation = "action_install_report"
            this.data = data
        }
        TrackerFactory.getRealtimeTracker().track(dataSource)
        alreadySendInstallReportEvent()
    }

    private fun sendMirPoint(metaReferrer: String, actionInstallId: String) {
        val timeDiff = getFirMirRecordTime()
        val data = mapOf(
            "install_referrer" to metaReferrer,
            "action_install_id" to actionInstallId,
            "time_diff_since_action_install" to timeDiff
        )
        val dataSource = EventDataSource().apply {
            operation = "action_mir_report"
            this.data = data
        }
        // Goes through the UBT tracker, unlike the install events, which use the real-time
        // tracker.
        TrackerFactory.getUbtTracker().track(dataSource)
    }

    private fun sendMirReferrerImp(fromTask: Boolean) {
        val metaReferrer= ThirdReferrerHandler.queryMetaReferrer()
        Log.e("trackingSDK", "retry get meta referrer")
        // A launch-time call (fromTask false) tries once; only scheduled calls reschedule
        // themselves after a miss.
        if (metaReferrer == null) {
            // 定时任务触发时失败了进行重试
            if (fromTask) {
                sendMirReferrerImpSchedule()
            }
            return
        }
        // 获取referrer成功
        val metaReferrerJson = GsonUtils.toJson(metaReferrer, false)
        sendMirPoint(metaReferrerJson, actionInstallId)
        // Deleting the record ends polling and stops later launches from retrying.
        setExpiredMirRecordTime()
        Log.e("trackingSDK", "retry get meta referrer success")
    }

    private fun sendMirReferrerImpSchedule() {
        // With no record getFirMirRecordTime gives -1, making timeDiff huge, so nothing is
        // scheduled.
        val firstTriggerTimeStamp = getFirMirRecordTime()
        val timeDiff = System.currentTimeMillis() - firstTriggerTimeStamp
        if (timeDiff >= MIR_RETRY_DURATION_SECOND) {
            return
        }
        // Trace: recorded at T, checked at T+2 min gives 120,000 < 180,000, so 10 s; at T+5 min,
        // 30 s; from T+10 min it stops.
        val delayTime = if (timeDiff >= MIR_RETRY_DURATION_FIRST) {
            MIR_RETRY_DELAY_SECOND
        } else {
            MIR_RETRY_DELAY_FIRST
        }
        installService.schedule({
            sendMirReferrerImp(true)
        }, delayTime, TimeUnit.MILLISECONDS)
    }

    private fun setExpiredMirRecordTime() {
        // Removes both keys; afterwards getFirMirRecordTime returns -1 and polling and launch
        // retries stop.
        CacheManager.deleteSP("mir_has_retry_once")
        CacheManager.deleteSP("mir_first_trigger_time")
    }

    fun handleDDL() {
        // Does nothing unless a DDL interface is registered.
        val ddlInterface = ShopeeTracker.getInstance().ddlInterface ?: return
        val deviceInfoData = getDeviceInfo().toMutableMap()
        val ddlReferrerClient =
            InstallReferrerClient.newBuilder(ShopeeTracker.getInstance().context).build()
        // A separate client from referrerClient, so DDL lookup does not affect install event
        // retries.
        ddlReferrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                ExecutorsManager.networkService.execute(RunnableWrapper.wrap {
                    // The response code is ignored; readiness of the client decides whether
                    // referrer fields are added.
                    if (!ddlReferrerClient.isReady
                    ) {
                        return@wrap
                    }
                    val installReferrer = ddlReferrerClient.installReferrer ?: return@wrap
                    val installReferrerData = getInstallReferrerData(installReferrer)
                    deviceInfoData.putAll(installReferrerData)
                    ddlReferrerClient.endConnection()
                })
            }

            override fun onInstallReferrerServiceDisconnected() {
            }
        })
        // Sent four seconds after start whether or not the referrer callback has run, so referrer
        // fields appear only if it finished first.
        ExecutorsManager.networkService.schedule(
            { ddlUtil.sendDDL(actionInstallId, deviceInfoData, ddlInterface) },
            4,
            TimeUnit.SECONDS
        )
    }

    fun handleInstallEventOnLaunch() {
        try {
            if (hasTriggerEvent) {
                return
            }
            hasTriggerEvent = true
            val currentVersion = getCurrentVersion()
            val installReportLatestVersion = getSharedPreferencesInstallReportVersionValue()
            // isUpgrade is true when an older version was stored, e.g. stored "1.2" with current
            // "1.3", and false on a first install with nothing stored.
            if (installReportLatestVersion != currentVersion) {
                val isUpgrade =
                    !installReportLatestVersion.isNullOrEmpty()
                // A new id is made only when the report version changes; otherwise the stored id
                // is reused so events of one version share it.
                val actionInstallID = UUID.randomUUID().toString()
                setActionInstallID(actionInstallID)
                // Set on the calling thread before any task is queued, so the queued events read
                // the new id.
                actionInstallId = actionInstallID
                installService.execute { sendActionInstallReport(isUpgrade) }
            } else {
                actionInstallId = getActionInstallID()
            }
            val installLatestVersion = getSharedPreferencesInstallVersionValue()
            // Checked separately from the report, so a failed or unfinished install event is
            // retried on the next launch.
            if (installLatestVersion != currentVersion) {
                val isUpgrade =
                    !installLatestVersion.isNullOrEmpty()
                installService.execute { sendActionInstall(isUpgrade) }

            }
            val installAfLatestVersion = getSharedPreferencesInstallAFVersionValue()
            if (installAfLatestVersion != currentVersion) {
                installService.execute { sendAFProps() }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun handleMirEventOnLaunch() {
        val firstTriggerTimeStamp = getFirMirRecordTime()
        // No record reads as -1, so the check covers both a missing and a non-positive time.
        if (firstTriggerTimeStamp <= 0) {
            return
        }
        val timeDiff = System.currentTimeMillis() - firstTriggerTimeStamp
        if (timeDiff >= MIR_RETRY_EXPIRE) {
            setExpiredMirRecordTime()
            return
        }
        // Makes one attempt off the main thread; a miss here does not start polling.
        installService.execute { sendMirReferrerImp(false) }
    }

    private fun alreadySendInstallAFEvent() {
        // Written after the event is handed to the tracker, marking this version as done for the
        // AppsFlyer extend event.
        CacheManager.setSPString("latest_install_af_version", getCurrentVersion())
    }

    private fun alreadySendInstallEvent() {
        // Written before afterGenerate checks the Meta referrer, right after the install event is
        // tracked.
        CacheManager.setSPString("latest_install_version", getCurrentVersion())
    }

    private fun alreadySendInstallReportEvent() {
        CacheManager.setSPString("latest_install_report_version", getCurrentVersion())
    }

    private fun getFirMirRecordTime() :Long {
        val firstTriggerTimeStamp = CacheManager.querySPLong("mir_first_trigger_time")
        // -1 stands for no stored record.
        return firstTriggerTimeStamp ?: -1
    }

    private fun getSharedPreferencesInstallAFVersionValue(): String? {
        return (CacheManager.querySPString("latest_install_af_version").takeIf { true })
    }

    private fun getSharedPreferencesInstallReportVersionValue(): String? {
        return (CacheManager.querySPString("latest_install_report_version").takeIf { true })
    }

    private fun getSharedPreferencesInstallVersionValue(): String? {
        return (CacheManager.querySPString("latest_install_version").takeIf { true })
    }

    private fun setActionInstallID(value: String) {
        // Persisted so later launches of the same version reuse this id.
        CacheManager.setSPString("ACTION_INSTALL_ID", value)
    }

    private fun setFirMirRecordTime() {
        // Start time for both the ten-minute polling window and the five-day launch window.
        CacheManager.setSPLong("mir_first_trigger_time", System.currentTimeMillis())
    }

    /**
     * One lazily created instance, shared by handleDDL and the setters below.
     */
    private val ddlUtil by lazy { DDLUtil() }

    /**
     * Passes straight to the shared DDLUtil, the same instance whose sendDDL handleDDL schedules.
     */
    fun runCallback(isAppsFlyer: Boolean, callback: () -> Unit) {
        ddlUtil.runCallback(isAppsFlyer, callback)
    }

    fun setDDLConfig(config: Config?) {
        ddlUtil.setDDLConfig(config)
    }

    fun setGoogleDDL(ddl: String?) {
        ddlUtil.setGoogleDDL(ddl)
    }

    fun setGoogleTimestamp(timestamp: Long?) {
        ddlUtil.setGoogleTimestamp(timestamp)
    }

    fun setMetaDDL(ddl: String?) {
        ddlUtil.setMetaDDL(ddl)
    }
}
