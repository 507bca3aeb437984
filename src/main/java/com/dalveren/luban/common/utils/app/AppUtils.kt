/*
 * Central read-only view of the host app's identity, version, build and runtime state, plus a slot
 * where the host plugs in an AppInfoProvider2 for values only it knows. Package and application
 * info come from a PackageManager looked up through AppContextHolder and cached in private fields,
 * so every getter depends on that context being available. Provider-backed getters fall back to 0,
 * "" or -1 until setAppInfoProvider is called. Some values are computed once through lazySync and
 * then frozen for the process lifetime.
 */
package com.dalveren.luban.common.utils.app

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import app.context.AppContextHolder
import app.launch2.LaunchTimeSync
import app.lazy.lazySync
import com.dalveren.luban.common.foreground.AppForegroundMgr
import com.dalveren.luban.common.model.portal.PortalInfo
import okhttp3.OkHttpClient

object AppUtils {

  private var appInfoProvider: AppInfoProvider2? = null

  private var packageInfo: PackageInfo? = null

  private var applicationInfo: ApplicationInfo? = null

  private var packageManager: PackageManager? = null

  private var activityManager: ActivityManager? = null

  var sourceTag: String = ""

  val instance: AppUtils get() = this

  /** The host's device fingerprint, as handed over through the provider's host token. */
  fun getDeviceFingerprint(): String = hostToken

  /**
   * Passing null detaches the provider, so provider-backed getters return their defaults again.
   */
  fun setAppInfoProvider(provider: AppInfoProvider2?) {
    appInfoProvider = provider
  }

  fun getAppInfoProvider(): AppInfoProvider2? = appInfoProvider

  /**
   * Only a non-null result is cached. A failed or context-less lookup returns null and is retried
   * on the next call.
   */
  fun getApplicationInfo(): ApplicationInfo? {
    if (applicationInfo == null) {
      applicationInfo = try {
        getPackageManager()?.getApplicationInfo(packageName.orEmpty(), PackageManager.GET_META_DATA)
      } catch (ignored: Throwable) {
        null
      }
    }
    return applicationInfo
  }

  fun getAppName(): String? {
    // Returns null early when application info is unavailable, rather than asking for a label of
    // nothing.
    return getPackageManager()?.getApplicationLabel(getApplicationInfo() ?: return null)?.toString()
  }

  /**
   * Computed once on first access. If package info was unavailable then, null stays cached even if
   * it becomes available later.
   */
  private val _firstInstallTime: Lazy<Long?> = lazySync {
    getPackageInfo()?.firstInstallTime
  }

  val firstInstallTime: Long? get() = _firstInstallTime.value

  private val _lastUpdatedTime: Lazy<Long?> = lazySync {
    getPackageInfo()?.lastUpdateTime
  }

  val lastUpdatedTime: Long? get() = _lastUpdatedTime.value

  private val _apmSdkVersion: Lazy<String> = lazySync {
    try {
      "1.1.7"
    } catch (ignored: Throwable) {
      getPackageInfo()?.versionName ?: ""
    }
  }

  val apmSdkVersion: String get() = this._apmSdkVersion.value

  fun getVersionNameSafe(): String {
    return try {
      getPackageInfo()?.versionName ?: ""
    } catch (ignored: Throwable) {
      ""
    }
  }

  val versionCode: Int?
    get() {
      return getPackageInfo()?.versionCode
    }

  val versionName: String?
    get() {
      return getPackageInfo()?.versionName
    }

  /**
   * Unlike paddedVersionName, this strips padding instead of adding it.
   */
  val shortVersionName: String? get() {
    // Keeps the part before "@" and turns ".0" followed by a digit into ".", e.g. "2.05.1@abc" becomes "2.5.1".
    return getPackageInfo()?.versionName?.split("@")?.get(0)?.replace(Regex("\\.0(?=\\d)"), ".")
  }

  val packageName: String?
    get() {
      return AppContextHolder.appContext?.packageName
    }

  val appPackageName: String?
    get() = packageName

  val region: String
    get() {
      val region = getApplicationInfo()?.metaData?.getString("com.dalveren.luban.REGION")
      // A missing key or an empty value both yield the default "sg".
      return if (TextUtils.isEmpty(region)) "sg" else region as String
    }

  val buildUuid: String?
    get() {
      // A non-null placeholder text is returned when the meta-data key is absent, so callers never
      // see null.
      return getApplicationInfo()?.metaData?.getString("com.dalveren.luban.BUILD_UUID")
        ?: "debug env, server did not let me upload null"
    }

  /**
   * Milliseconds between LaunchTimeSync.launchUptimeMillis and now, measured on the uptime clock,
   * which does not advance during deep sleep.
   */
  val elapsedTime
    get() = SystemClock.uptimeMillis() - LaunchTimeSync.launchUptimeMillis

  val foregroundDuration get() = AppForegroundMgr.foregroundDuration

  // Joins the version parts, zero-padding every part after the first to two digits
  val paddedVersionName: String
    get() {
      // Example: "2.5.12@abc" keeps "2.5.12", splits into ["2","5","12"] and becomes "2" + "05" +
      // "12" = "20512". The first part is never padded, and a missing version gives "".
      val split = (getPackageInfo()?.versionName?.split("@") ?: listOf(""))[0].split(".")
      val builder = StringBuilder()
      split.forEachIndexed { index, part ->
        builder.append(if (part.length < 2 && index > 0) "0$part" else part)
      }
      return builder.toString()
    }

  val buildType: String
    get() {
      // Missing application info is reported as "production", the same as a non-debuggable build.
      val debugFlag = getApplicationInfo()?.flags?.and(ApplicationInfo.FLAG_DEBUGGABLE) ?:  return "production"
      return if (debugFlag != 0) "development" else "production"
    }

  /**
   * Provider-backed getters like this one ask the provider on every access without caching, and
   * fall back to a default when no provider is set.
   */
  val deAppId: Int
    get() = appInfoProvider?.getDeAppId() ?: 0

  val userId: String
    get() = appInfoProvider?.getUserId() ?: ""

  val deviceId: String
    get() = appInfoProvider?.getDeviceId() ?: ""

  val hostToken: String
    get() {
      return try {
        // Shields callers from provider failures. The result also backs getDeviceFingerprint.
        appInfoProvider?.getHostToken() ?: ""
      } catch (ignored: Throwable) {
        ""
      }
    }

  val appKey: String get() = appInfoProvider?.getAppKey() ?: ""

  /**
   * Resolution order: the provider's non-empty appKey, then the API_KEY meta-data entry, then a
   * fixed placeholder. The provider is queried twice when its key is non-empty.
   */
  val apiKey: String
    get() {
      var apiKey: String? = ""
      if (this.appKey.isNotEmpty()) return this.appKey
      val ai = getApplicationInfo()
      val bundle = ai?.metaData
      if (ai != null && bundle != null) {
        apiKey = bundle.getString("com.dalveren.luban.API_KEY")
      }
      if (TextUtils.isEmpty(apiKey)) apiKey = "API_KEY_PLACEHOLDER"
      return apiKey as String
    }

  val bundleCount: Int
    get() = appInfoProvider?.getBundleCount() ?: 0

  val bundleVersion: String
    get() = appInfoProvider?.getBundleVersion() ?: ""

  val isFreshInstall: Boolean get() = _isFreshInstall.value

  /**
   * Evaluated once per process. The stored flag defaults to true on first read and is immediately
   * set to false, so only the first process after the preferences are created or cleared sees
   * true. A missing context or any failure gives false.
   */
  private val _isFreshInstall: Lazy<Boolean> = lazySync {
    try {
      val sp = AppContextHolder.appContext?.getSharedPreferences("apm_sg", Context.MODE_PRIVATE)
      if (sp == null) {
        false
      } else {
        val isFreshInstall = sp.getBoolean("fresh_install", true)
        if (isFreshInstall) {
          sp.edit().putBoolean("fresh_install", false).apply()
        }
        isFreshInstall
      }
    } catch (ignored: Throwable) {
      false
    }
  }

  val libraryVersion: String
    get() = "1.0"

  val renderEngineType: Int
    get() = appInfoProvider?.getRenderEngineType() ?: -1

  /**
   * If no ActivityManager is available, the freshly constructed MemoryInfo keeps lowMemory at
   * false.
   */
  val isLowMemory: Boolean
    get() {
      val info = ActivityManager.MemoryInfo()
      getActivityManager()?.getMemoryInfo(info)
      return info.lowMemory
    }

  // True when the class name starts with any of the given package prefixes
  fun isProjectClass(className: String, projectPackages: Collection<String>): Boolean {
    // Plain prefix match: "com.app" also matches "com.apple.X". An empty collection gives false.
    return projectPackages.any { className.startsWith(it) }
  }

  /**
   * Flags 0 requests basic package info only. As with application info, only a non-null result is
   * cached.
   */
  private fun getPackageInfo(): PackageInfo? {
    if (packageInfo == null) {
      packageInfo = try {
        getPackageManager()?.getPackageInfo(packageName.orEmpty(), 0)
      } catch (ignored: Throwable) {
        null
      }
    }
    return packageInfo
  }

  private fun getPackageManager(): PackageManager? {
    if (packageManager == null) {
      packageManager = try {
        AppContextHolder.appContext?.packageManager
      } catch (ignored: Throwable) {
        null
      }
    }
    return packageManager
  }

  private fun getActivityManager(): ActivityManager? {
    if (activityManager == null) {
      activityManager = try {
        AppContextHolder.appContext?.activityManagerOf()
      } catch (ignored: Throwable) {
        null
      }
    }
    return activityManager
  }

  /**
   * Contract the host app implements to supply identity values and callbacks. Nothing here calls
   * it until setAppInfoProvider has stored an instance.
   */
  interface AppInfoProvider2 {
    fun restartApp(isCrashRecovery: Boolean, customTabId: String?, customToast: String?)
    fun onNativeCrash(
      errClass: String,
      errMsg: String,
      nativeStackTrace: List<PortalInfo.StacktraceElement>?
    )

    fun getHttpClientProvider(): (() -> OkHttpClient)?
    fun getAbTestTrackInfo(pointId: String): String?
    fun getDreBundleVersion(activity: Activity): String
    fun isBaseActivity(activity: Activity): Boolean
    fun isExcludeViewInLcp(activity: Activity, view: View): Boolean
    fun isHomeActivity(activity: Activity): Boolean
    fun aptLog(upload: Boolean, format: String, vararg args: Any?)
    fun isTrackingEnabled(): Boolean
    fun isInternalBuild(): Boolean
    fun getDeviceId(): String?
    fun getHostToken(): String?
    fun getBundleCount(): Int
    fun getBundleVersion(): String?
    fun getDeAppId(): Int
    fun getRenderEngineType(): Int
    fun getAppKey(): String?
    fun getUserId(): String?
  }
}
