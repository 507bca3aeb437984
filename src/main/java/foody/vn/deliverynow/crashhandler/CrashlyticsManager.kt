/*
 * Records app and session context as Firebase Crashlytics custom keys so crash reports carry it.
 * initCrashlytics wires everything once. It sets static build, device and process keys, installs a
 * non-fatal exception reporter, and subscribes to login-type changes, navigation events, process
 * foreground/background transitions and activity lifecycle callbacks. Each of these hooks rewrites
 * a specific key when its source changes. The three most recently resumed activities are kept in a
 * private list and flattened into the activity_info key.
 */
package foody.vn.deliverynow.crashhandler

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.albedor.PageTrackable
import app.error2.ExceptionReporter
import app.error2.ExceptionReporterHub
import app.login.NavigationRequest
import appconfig2.AppConfig
import com.pellavio.cloudservicev2.common.DeviceInfo2
import com.dalveren.foody.common.threads.AppDispatchers
import com.pellavio.login.UserManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalveren.android.log.impl.logDebug
import com.dalveren.android.react.ReactManager
import core.AppContextHolder
import event.bus.EventManagerHolder
import event.bus.FoodyEvent
import event.bus.FoodyEventListener
import core.ProcessNameUtils
import foody.vn.deliverynow.utils.DNUserInfoProvider
import foody.vn.deliverynow.utils.SignatureUtil
import java.util.LinkedList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

private const val TAG = "CrashlyticsManager"

class CrashlyticsManager private constructor() : FoodyEventListener<Any, FoodyEvent<Any>>, LifecycleObserver,
    UserManager.LoginTypeListener {
    companion object {
        /**
         * Single process-wide instance, created under a lock on first access; initCrashlytics
         * should be called on it once, since each call registers its listeners and callbacks
         * again.
         */
        val instance: CrashlyticsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CrashlyticsManager()
        }
    }

    /**
     * Equality and hashCode include the mutable isExist flag, so an instance's hash changes once
     * it is marked destroyed; avoid keeping these in hash-based collections.
     */
    class ActivityInfo(val activityName: String, var isExist: Boolean) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActivityInfo) return false

            if (activityName != other.activityName) return false
            if (isExist != other.isExist) return false

            return true
        }

        override fun hashCode(): Int {
            var result = activityName.hashCode()
            result = 31 * result + (if (isExist) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "ActivityInfo(activityName=$activityName, isExist=$isExist)"
        }
    }

    // 记录最近的 Activity（最多 3 个），写入 Crashlytics 的 activity_info
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        // Newest entry first; onActivityResumed trims it to at most three entries, and destroyed
        // activities stay in it, flagged, until pushed out.
        private val activityStack = LinkedList<ActivityInfo>()
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        // Prefers the tracked page id and falls back to the class name, then appends the instance
        // hash so two instances of the same screen differ, e.g. "activity=Home@1234" versus
        // "activity=com.x.MainActivity@5678".
        private fun getActivityKey(activity: Activity): String {
            val pageName = if (activity is PageTrackable) {
                activity.getPageTracking().getPageTrackingInfo().pageId
            } else {
                ""
            }
            return if (pageName.isNullOrEmpty()){
                "activity=${activity.javaClass.name}@${activity.hashCode()}"
            }else{
                "activity=${pageName}@${activity.hashCode()}"
            }
        }

        // Rebuilds the whole key from the list each time, e.g. entries [B alive, A destroyed] give
        // "activity=B@2;activity=A@1(Destroyed);"; an empty list clears the key to an empty
        // string.
        private fun refreshActivityInfo() {
            if (activityStack.size == 0) {
                FirebaseCrashlytics.getInstance().setCustomKey("activity_info", "")
                return
            }
            val activityInfoStr = StringBuilder()
            activityStack.forEach {
                if (it.isExist) {
                    activityInfoStr.append("${it.activityName};")
                } else {
                    activityInfoStr.append("${it.activityName}(Destroyed);")
                }
            }
            val activityInfo = activityInfoStr.toString()
            logDebug(TAG) { "activityInfo $activityInfo" }
            FirebaseCrashlytics.getInstance().setCustomKey("activity_info", activityInfo)
        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {
            val activityName = getActivityKey(activity)
            logDebug(TAG) { "add $activityName" }
            // Resuming the same instance that is already on top (e.g. after a dialog or returning
            // from background) does not add a duplicate entry, and the key is left unchanged.
            if (activityStack.getOrNull(0)?.activityName == activityName) {
                logDebug(TAG) { "skip repeat add $activityName" }
                return
            }
            activityStack.addFirst(ActivityInfo(activityName, true))
            // Keeps only the three newest entries; the oldest is dropped from the tail.
            if (activityStack.size > 3) {
                activityStack.removeLast()
            }
            refreshActivityInfo()
        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        // Collects every entry with this instance's key, since an A, B, A resume order leaves the
        // same instance in the list twice; all matches are flagged rather than removed so the
        // crash context still shows them.
        override fun onActivityDestroyed(activity: Activity) {
            val activityName = getActivityKey(activity)
            val destroyList = mutableListOf<ActivityInfo>()
            activityStack.forEach {
                if (it.activityName == activityName) {
                    destroyList.add(it)
                }
            }
            destroyList.forEach {
                it.isExist = false
                logDebug(TAG) { "mark $it Destroyed" }
                refreshActivityInfo()
            }
        }

    }

    /**
     * Uses the platform API on Android P and later, and falls back to the helper when it is
     * unavailable or returns empty; yields an empty string if neither gives a name.
     */
    private fun getProcessName(): String {
        var processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            android.app.Application.getProcessName()
        } else {
            null
        }
        if (processName.isNullOrEmpty()) {
            processName = ProcessNameUtils.getProcessName(AppContextHolder.getApplicationContext())
        }
        return processName ?: ""
    }

    fun initCrashlytics(context: Context) {
        EventManagerHolder.getInstance().register(this)

        // 开启崩溃捕获
        getCrashlytics().setCrashlyticsCollectionEnabled(true)

        // Drives onAppForeground/onAppBackground through the process-wide ON_START/ON_STOP events,
        // not per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        initBaseInfo(context)
        // Routes non-fatal reports into Crashlytics; the optional extra message is logged first so
        // it appears in the log attached to the recorded exception.
        ExceptionReporterHub.instance.setExceptionReporter(object : ExceptionReporter {
            override fun reportNonFatal(throwable: Throwable, extraMsg: String?) {
                extraMsg?.let {
                    getCrashlytics().log(it)
                }
                getCrashlytics().recordException(throwable)
            }
        })
        // Runs after initBaseInfo, so its user_id value replaces the one set there.
        refreshLoginInfo()
        UserManager.addLoginTypeListener(this)
        (AppContextHolder.getContext().applicationContext as? Application)?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * Writes keys that are fixed for the process lifetime; the React bundle key is filled in later
     * on a background dispatcher because it must wait for React initialization.
     */
    private fun initBaseInfo(context: Context) {
        getCrashlytics().setCustomKey("build_no", 23871)
        getCrashlytics().setCustomKey("build_type", "release")
        getCrashlytics().setCustomKey("device_id", DeviceInfo2.getDeviceId())
        getCrashlytics().setCustomKey("env", AppConfig.getInstance().getEnvironmentName())
        getCrashlytics().setCustomKey("process_name", getProcessName())
        getCrashlytics().setCustomKey(
            "signature_sha1", SignatureUtil.getSHA1Signature(context.applicationContext)
        )
        getCrashlytics().setCustomKey("user_id", DNUserInfoProvider.getUserId() ?: "")
        getCrashlytics().setCustomKey(
            "is_on_virtualapp",
            VADetectUtils.isVirtualApp(context.applicationContext)
        )

        // Not awaited: crashes occurring before React is ready are reported without
        // rn_bundle_info.
        GlobalScope.launch(AppDispatchers.io()) {
            ReactManager.instance.makeSureReactInitReady()
            getCrashlytics().setCustomKey(
                "rn_bundle_info",
                ReactManager.instance.rnBundleVersions
            )
            logDebug(TAG) {"ReactNativeBunldeVersion ${ReactManager.instance.rnBundleVersions}"}
        }
    }

    /**
     * Called at startup, on login-type changes and on navigation requests; both the user_id key
     * and the Crashlytics user id fall back to an empty string when no id is available.
     */
    private fun refreshLoginInfo() {
        logDebug(TAG) {"loginType ${UserManager.loginType} userId ${UserManager.getDualUserId()}"  }
        getCrashlytics().setCustomKey("login_type", UserManager.loginType)
        getCrashlytics().setCustomKey("user_id", UserManager.getDualUserId() ?: "")
        getCrashlytics().setUserId(UserManager.getDualUserId() ?: "")
    }

    override fun onLoginTypeChanged(newLoginType: Int, lastLoginType: Int) {
        logDebug(TAG) { "onLoginTypeChanged newType: $newLoginType oldType: $lastLoginType" }
        refreshLoginInfo()
    }


    // 延迟到首次使用时才获取 FirebaseCrashlytics 实例
    private val crashlyticsLazy: Lazy<FirebaseCrashlytics> = lazy {
        // Resolved on the first getCrashlytics call rather than at construction; every key write
        // in this class goes through it.
        FirebaseCrashlytics.getInstance()
    }

    private fun getCrashlytics(): FirebaseCrashlytics {
        return crashlyticsLazy.value
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        // Triggered by the process lifecycle's ON_STOP, i.e. when no activity of the app is
        // started.
        getCrashlytics().setCustomKey("app_is_foreground", false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        getCrashlytics().setCustomKey("app_is_foreground", true)
    }

    /**
     * Only NavigationRequest events matter here; they trigger a login info refresh, and all other
     * events are ignored.
     */
    override fun onFoodyEvent(event: FoodyEvent<Any>?) {
        if (event is NavigationRequest<*>) {
            refreshLoginInfo()
        }
    }

}
