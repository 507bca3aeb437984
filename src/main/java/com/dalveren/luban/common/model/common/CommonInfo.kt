/*
 * Builds a snapshot of app, device, network, process and launch attributes when a CommonInfo is
 * constructed, and converts it into a DataOuterClass.CommonInfo message. Each property is read
 * once by its initializer, and several reads fall back to an empty string or -1 when the source
 * throws. Callers can chain setPointId, which fills the d5 and d6 experiment fields, and
 * resetEventID before calling toPBCommonInfo, which logs the object and copies every property into
 * the builder. The companion holds values shared by all instances, including the stored app
 * version in the apm_sg preferences that both install flags depend on.
 */
package com.dalveren.luban.common.model.common

import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import app.context.AppContextHolder
import app.lazy.lazySync
import app.albedor.AppStartSource
import utils.Md5Utils.getMD5
import com.google.gson.Gson
import com.dalveren.luban.base.filecache.extension.CacheTimeFormats
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.common.utils.device.DeviceUtils
import com.dalveren.luban.common.utils.net.NetMgr
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * The helper parameters default to the shared objects and can be swapped out. deAppId,
 * renderEngineType and deviceFingerPrint still read the AppUtils object directly, so they ignore
 * the injected appUtils.
 */
class CommonInfo(
    appUtils: AppUtils = AppUtils,
    deviceUtils: DeviceUtils = DeviceUtils,
    netUtils: NetMgr = NetMgr
) {
    @SerializedName("session_id")
    var sessionId: String = appUtils.sourceTag

    @SerializedName("de_session_id")
    var deSessionId: String = isPreInstallAPK

    @SerializedName("device_id")
    var deviceId: String = try {
        appUtils.deviceId
    } catch (t: Throwable) {
        ""
    }

    @SerializedName("user_id")
    var userId: String = try {
        appUtils.userId
    } catch (t: Throwable) {
        ""
    }

    @SerializedName("rn_bundle_count")
    var rnBundleCount: Int = try {
        appUtils.bundleCount
    } catch (t: Throwable) {
        -1
    }

    @SerializedName("rn_bundle_version")
    var rnBundleVersion: String = try {
        appUtils.bundleVersion
    } catch (t: Throwable) {
        ""
    }

    @SerializedName("bundle_id")
    var bundleId: String? = appUtils.packageName

    @SerializedName("app_version")
    var appVersion: String? = appUtils.getVersionNameSafe()

    @SerializedName("apm_sdk_version")
    var apmSdkVersion: String = appUtils.apmSdkVersion ?: ""

    @SerializedName("os_version")
    var osVersion: String = deviceUtils.osVersion

    @SerializedName("device_type")
    var deviceType: String = deviceUtils.deviceType

    @SerializedName("network_status")
    var networkStatus: Int = netUtils.getNetworkStatus().statusValue

    @SerializedName("carrier_provider_name")
    var carrierProviderName: String = deviceUtils.carrierProviderName

    @SerializedName("carrier_provider_code")
    var carrierProviderCode: String? = deviceUtils.carrierProviderCode

    @SerializedName("total_storage_size")
    var totalStorageMB: Long = deviceUtils.totalStorageMB // MB

    @SerializedName("screen_width")
    var screenWidthPx: Int = deviceUtils.getScreenWidth() // Px

    @SerializedName("screen_height")
    var screenHeightPx: Int = deviceUtils.getScreenHeight() // Px

    @SerializedName("screen_density")
    var screenDensity: Double = deviceUtils.getScreenDensity() ?: 0.0

    @SerializedName("timezone")
    var timeZone: String = deviceUtils.timeZone

    @SerializedName("os_region")
    var region: String = deviceUtils.region

    /**
     * The integer division truncates. A raw value of 8_589_934_592 becomes 8_388_608, and any
     * remainder below 1024 is dropped.
     */
    @SerializedName("total_memory")
    var totalMemoryKB: Long = deviceUtils.getTotalMemory() / 1024 // KB

    /**
     * This initializer must stay above isFirstLaunch. The fresh-install block reads the stored
     * version that the first-launch block overwrites, so swapping them could make a fresh install
     * report false.
     */
    @SerializedName("is_fresh_install")
    var isFreshInstallation: Boolean = isFreshInstallationDontUseThisAPI

    @SerializedName("is_first_launch")
    var isFirstLaunch: Boolean = isFirstLaunchDontUseThisAPI

    @SerializedName("latitude")
    var latitude: Double = deviceUtils.latitude ?: 0.0

    @SerializedName("longitude")
    var longitude: Double = deviceUtils.longitude ?: 0.0

    @SerializedName("os_type")
    var osType: Int = 1

    @SerializedName("available_memory")
    var availableMemorySizeKB: Long = deviceUtils.getFreeMemory() / 1024 // KB

    /**
     * Dividing by 1_048_576 truncates, so 1_572_864 free bytes report as 1.
     */
    @SerializedName("available_storage_size")
    var availableStorageSizeMB: Long = deviceUtils.getFreeDisk() / (1024 * 1024)

    @SerializedName("is_simulator")
    var isEmulator: Boolean = deviceUtils.isEmulator()

    @SerializedName("de_app_id")
    var deAppId: Int = AppUtils.deAppId

    @SerializedName("screen_brightness")
    var brightness: Double = deviceUtils.brightness

    @SerializedName("is_root")
    var isRoot: Boolean = deviceUtils.isRooted()

    @SerializedName("is_vpn")
    var isVpn: Boolean = netUtils.isVpnConnected()

    @SerializedName("local_wifi_ip")
    var localWifiIp: String = deviceUtils.localWifiIp

    /**
     * This time is captured at construction, not when toPBCommonInfo runs, so a delayed conversion
     * still reports when the snapshot was taken.
     */
    @SerializedName("current_time")
    var currentTime: Long = System.currentTimeMillis() //毫秒

    @SerializedName("render_engine_type")
    var renderEngineType: Int = AppUtils.renderEngineType

    @SerializedName("d0")
    var processId: Int = ProcessInfoUtils.getProcessId()

    @SerializedName("d1")
    var processName: String = ProcessInfoUtils.getProcessName()

    @SerializedName("d2")
    var processDurationTime: Long = ProcessInfoUtils.getProcessDurationTimeSec()

    @SerializedName("d3")
    var processIs64Bit: Boolean = ProcessInfoUtils.getIsProcess64Bit()

    @SerializedName("d4")
    var deviceFingerPrint: String = AppUtils.hostToken

    /**
     * This stays empty until a setPointId overload is called. d6 is filled only for launch points.
     */
    @SerializedName("d5")
    var abTestTrackInfo: String = ""

    @SerializedName("d6")
    var abTestTrackInfo2: String = ""

    @SerializedName("d7")
    var appStartFromType: String = AppStartSource.startFromType

    @SerializedName("d8")
    var appStartFromLink: String = AppStartSource.startFromLink

    /**
     * The value comes from the companion, so every instance that reads it shares the same id.
     */
    @SerializedName("d9")
    val launchProcessId: String = currentLaunchProcessId

    @SerializedName("d10")
    var androidId: String = androidID

    /**
     * A fresh id is generated for each instance. resetEventID can replace it so that related
     * records share one id.
     */
    @SerializedName("d11")
    var eventUUID: String = getEventId() // 事件的唯一ID

    /**
     * nameStr is the key passed to getAbTestTrackInfo. Launch and Launch2 both map to "AppLaunch",
     * so they fetch the same info, and either one triggers the extra launch lookups.
     */
    enum class PointId(val nameStr: String) {
        Crash("Crash"),
        Launch("AppLaunch"),
        Launch2("AppLaunch"),
        AndroidLcp("PageLoadingTime"),
        AndroidFps("FPS"),
        JSFluency("JSFluency"),
        AndroidNetwork("Network"),
        AndroidDisk("Disk"),
        AndroidMemory("Memory"),
        AndroidANR("ANR"),
        AndroidLAG("Lag"),
        AndroidImage("Image"),
    }

    /**
     * The number is turned into a string key, so 3 looks up "3". If the provider throws,
     * abTestTrackInfo keeps its previous value. It returns this so calls can be chained.
     */
    fun setPointId(pointId: Int): CommonInfo {
        try {
            abTestTrackInfo = AppUtils.getAppInfoProvider()?.getAbTestTrackInfo(pointId.toString()) ?: ""
        } catch (t: Throwable) {
        }
        return this
    }

    fun resetEventID(eventId: String): CommonInfo {
        eventUUID = eventId
        return this
    }

    /**
     * If the lookup throws, abTestTrackInfo keeps its previous value. For points other than Launch
     * and Launch2, abTestTrackInfo2 is left untouched.
     */
    fun setPointId(pointId: PointId): CommonInfo {
        try {
            abTestTrackInfo = AppUtils.getAppInfoProvider()?.getAbTestTrackInfo(pointId.nameStr) ?: ""
        } catch (t: Throwable) {
        }

        // 启动事件额外记录crash、anr和lag的AB实验信息
        if (pointId == PointId.Launch2 || pointId == PointId.Launch) {
            // Each of the three lookups falls back to an empty string on its own, so one failing
            // provider call does not blank the others.
            val crash = try {
                AppUtils.getAppInfoProvider()?.getAbTestTrackInfo(PointId.Crash.nameStr) ?: ""
            } catch (t: Throwable) {
                ""
            }

            val anr = try {
                AppUtils.getAppInfoProvider()?.getAbTestTrackInfo(PointId.AndroidANR.nameStr) ?: ""
            } catch (t: Throwable) {
                ""
            }

            val lag = try {
                AppUtils.getAppInfoProvider()?.getAbTestTrackInfo(PointId.AndroidLAG.nameStr) ?: ""
            } catch (t: Throwable) {
                ""
            }

            // mapOf keeps insertion order, so the JSON reads like
            // {"crash":"a","anr":"","lag":"b"}. If serialization fails, abTestTrackInfo2 keeps its
            // previous value.
            runCatching {
                val map = mapOf(
                    "crash" to crash,
                    "anr" to anr,
                    "lag" to lag
                )
                abTestTrackInfo2 = Gson().toJson(map)
            }
        }
        return this
    }

    companion object {
        private const val TAG = "CommonInfo"

        @JvmStatic
        private val isFreshInstallationDontUseThisAPI by lazySync {
            try {
                val app_config_sp = AppContextHolder.instance.context?.getSharedPreferences("apm_sg", Context.MODE_PRIVATE)
                val lastAppVersion = app_config_sp?.getString("app_version", "")
                lastAppVersion.isNullOrEmpty()
            } catch (e: Exception) {
                false
            }
        }

        @JvmStatic
        private val isFirstLaunchDontUseThisAPI by lazySync {
            try {
                val app_config_sp = AppContextHolder.instance.context?.getSharedPreferences("apm_sg", Context.MODE_PRIVATE)
                val lastAppVersion = app_config_sp?.getString("app_version", "")

                if (lastAppVersion != AppUtils.shortVersionName && app_config_sp != null) {
                    with(app_config_sp.edit()) {
                        this?.putString("app_version", AppUtils.shortVersionName)?.apply()
                    }
                }
                lastAppVersion != AppUtils.shortVersionName
            } catch (e: Exception) {
                false
            }
        }

        /**
         * This reads the AF_PRE_INSTALL_NAME entry from the application's manifest metadata. It
         * gives an empty string when the entry is absent, no metadata exists or the lookup throws.
         */
        private val isPreInstallAPK by lazySync {
            return@lazySync try {
                val applicationInfo = AppContextHolder.instance.application?.packageName?.let {
                    return@let AppContextHolder.instance.application?.packageManager?.getApplicationInfo(it, PackageManager.GET_META_DATA)
                }
                applicationInfo?.metaData?.getString("AF_PRE_INSTALL_NAME") ?: ""
            } catch (t: Throwable) {
                ""
            }
        }

        /**
         * If the secure settings lookup throws, the id becomes an empty string.
         */
        private val androidID by lazySync {
            return@lazySync try {
                Settings.Secure.getString(AppContextHolder.instance.context?.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (t: Throwable) {
                ""
            }
        }

        /**
         * The MD5 hash of a random UUID serves as an id for the launch. It becomes "Failed" if the
         * hashing throws. Unlike the other companion values, it is public.
         */
        val currentLaunchProcessId by lazySync {
            return@lazySync try {
                getMD5(UUID.randomUUID().toString())
            } catch (t: Throwable) {
                "Failed"
            }
        }

        /**
         * The default argument is evaluated on every call, and a formatting failure substitutes
         * "unknown".
         */
        private fun getEventId(
            currentTime: String = try {
                CacheTimeFormats.dateTimeFormat.now()
            } catch (t: Throwable) {
                "unknown"
            }
        ): String {
            // Appending a random UUID keeps ids distinct even when two events share the same
            // formatted time.
            val modifiedEventTime = "${currentTime}_${UUID.randomUUID()}"
            return getMD5(modifiedEventTime)
        }
    }

    fun toPBCommonInfo(): DataOuterClass.CommonInfo {
        // The whole object is logged before conversion, so the log shows exactly the values being
        // sent.
        LLog.instance.logJson(TAG, this, "collect commonInfo->")
        // The process values become strings, so processId 1234 becomes "1234" and processIs64Bit
        // true becomes "true". renderEngineType goes to the v0 field, not to a d field.
        val commonInfo = DataOuterClass.CommonInfo.newBuilder()
            .setSessionId(sessionId)
            .setDeSessionId(deSessionId)
            .setDeviceId(deviceId)
            .setUserId(userId)
            .setRnBundleCount(rnBundleCount)
            .setRnBundleVersion(rnBundleVersion)
            .setDeAppId(deAppId)
            .setBundleId(bundleId)
            .setAppVersion(appVersion)
            .setApmSdkVersion(apmSdkVersion)
            .setOsVersion(osVersion)
            .setDeviceType(deviceType)
            .setNetworkStatus(networkStatus)
            .setCarrierProviderName(carrierProviderName)
            .setCarrierProviderCode(carrierProviderCode)
            .setTotalStorageSize(totalStorageMB)
            .setScreenWidth(screenWidthPx)
            .setScreenHeight(screenHeightPx)
            .setScreenDensity(screenDensity)
            .setTimezone(timeZone)
            .setOsRegion(region)
            .setTotalMemory(totalMemoryKB)
            .setIsFreshInstall(isFreshInstallation)
            .setIsFirstLaunch(isFirstLaunch)
            .setLatitude(latitude)
            .setLongitude(longitude)
            .setOsType(osType)
            .setAvailableMemory(availableMemorySizeKB)
            .setAvailableStorageSize(availableStorageSizeMB.toLong())
            .setCurrentTime(currentTime)
            .setIsSimulator(isEmulator)
            .setScreenBrightness(brightness)
            .setIsRoot(isRoot)
            .setIsVpn(isVpn)
            .setLocalWifiIp(localWifiIp)
            .setV0(renderEngineType)
            .setD0(processId.toString())
            .setD1(processName)
            .setD2(processDurationTime.toString())
            .setD3(processIs64Bit.toString())
            .setD4(deviceFingerPrint)
            .setD5(abTestTrackInfo)
            .setD6(abTestTrackInfo2)
            .setD7(appStartFromType)
            .setD8(appStartFromLink)
            .setD9(launchProcessId)
            .setD10(androidId)
            .setD11(eventUUID)
            .build()
        return commonInfo
    }
}
