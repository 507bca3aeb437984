/*
 * Reports non-fatal and protected exceptions. Each non-fatal report goes to three sinks in order:
 * the app info provider's extra hook, the resolved NonFatalModuleApi with filtered extras, and the
 * apt log provider. Protected exceptions instead go to a JavaCrashModuleApi held in a lazySync
 * delegate, while api() is resolved again on every report.
 */
package com.dalveren.luban

import androidx.annotation.Keep
import app.context.AppContextHolder
import app.lazy.lazySync
import app.reporting.NonFatalReporter
import com.dalveren.luban.api.javacrash.JavaCrashModuleApi
import com.dalveren.luban.api.nonfatal.NonFatalModuleApi
import com.dalveren.luban.api.nonfatal.NonFatalModuleApi.NonFatalType
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearServiceLocator

@Keep
class NonFatalRecorderApi : ModuleApiProvider<NonFatalModuleApi>() {
    /**
     * Resolves like api(), but in the non-default path it yields null instead of a fallback when
     * no module is found; with defaultEnabled a missing factory throws from inside the delegate.
     */
    private val javaCrashApi: JavaCrashModuleApi? by lazySync {
        // Look the module up in the service locator first, then in the registered factories.
        try {
            
            SpearServiceLocator.getService(JavaCrashModuleApi::class.java)?.let {
                return@lazySync it
            }
        } catch (ignore: Throwable) {
            
        }

        if (AppContextHolder.defaultEnabled) {
            return@lazySync SpearRegistry.getFactories()[JavaCrashModuleApi::class.java]?.invoke() as? JavaCrashModuleApi
                ?: throw RuntimeException(
                    "get ${(JavaCrashModuleApi::class.java).name} before init, " + "please check your init logic, and ensure deploy by reflect in SpearCollector"
                )

        } else {
            try {
                SpearRegistry.getFactories()[JavaCrashModuleApi::class.java]?.invoke()?.let {
                    return@lazySync it as JavaCrashModuleApi
                }
            } catch (ignore: Throwable) {

            }
        }

        return@lazySync null
    }

    override fun api(): NonFatalModuleApi {
        // Look the module up in the service locator first, then in the registered factories.
        try {
            
            SpearServiceLocator.getService(NonFatalModuleApi::class.java)?.let {
                return it
            }
        } catch (ignore: Throwable) {
            
        }

        // With defaultEnabled set, a missing or wrongly typed factory result throws rather than
        // falling back to NonFatalReporter.
        if (AppContextHolder.defaultEnabled) {
            return SpearRegistry.getFactories()[NonFatalModuleApi::class.java]?.invoke() as? NonFatalModuleApi
                ?: throw RuntimeException("get ${(NonFatalModuleApi::class.java).name} before init, " +
                    "please check your init logic, and ensure deploy by reflect in SpearCollector")

        } else {
            try {
                SpearRegistry.getFactories()[NonFatalModuleApi::class.java]?.invoke()?.let {
                    return it as NonFatalModuleApi
                }
            } catch (ignore: Throwable) {

            }
        }

        return NonFatalReporter()
    }

    @Keep
    fun reportException(exception: Throwable?) {
        reportExceptionInner(exception, NonFatalType.DEFAULT, emptyMap(), null, null)
    }

    @Keep
    fun reportException(exception: Throwable?, msgForFirebase: String?) {
        reportExceptionInner(exception, NonFatalType.DEFAULT, emptyMap(), msgForFirebase, null)
    }

    @Keep
    fun reportCriticalException(
        exception: Throwable?,
        criticalNonFatalIssueId: String,
        extra: Map<String, String> = emptyMap(),
        msgForFirebase: String? = null
    ) {
        // The id check runs before the null check on the exception, so an empty id throws even
        // when there is nothing to report.
        if (criticalNonFatalIssueId.isEmpty()) {
            throw IllegalArgumentException("criticalNonFatalIssueId can not be empty!")
        }
        reportExceptionInner(exception, NonFatalType.CRITICAL, extra, msgForFirebase, criticalNonFatalIssueId)
    }

    private fun reportExceptionInner(
        throwable: Throwable?,
        type: NonFatalType = NonFatalType.DEFAULT,
        extra: Map<String, String> = emptyMap(),
        msgForFirebase: String? = null,
        criticalNonFatalIssueId: String?
    ) {
        // A null exception is logged and dropped, and none of the three sinks is called.
        if (throwable == null) {
            LLog.e(TAG, "reportException: exception is null")
            return
        }
        // Each sink has its own runCatching, so a failure in one does not stop the next; only this
        // first one prints its failure.
        runCatching {
            LuBanSDK.config?.appInfoProviderExtra?.onReportNonFatalException(throwable, msgForFirebase)
        }.onFailure { it.printStackTrace() }
        runCatching {
            // filter runs inside this runCatching, so when it throws in debug builds only this
            // sink is skipped and the apt log still runs.
            api()?.report(throwable, type, filter(extra), criticalNonFatalIssueId)
        }
        runCatching {
            LuBanSDK.config?.aptLogProvider?.logNonFatal(throwable)
        }
    }


    // Keeps at most 30 entries whose key and value are each at most 2048 characters long.
    private fun filter(data: Map<String, String>): Map<String, String> {
        val result = HashMap<String, String>()
        var count = 0

        for ((key, value) in data) {
            // The limit counts accepted entries only and is checked before the entry's length. For
            // example, with 40 entries of which 5 are too long, the first 30 accepted entries are
            // kept and iteration stops at the next entry. Which entries come first depends on the
            // input map's iteration order.
            if (count >= 30) {
                if (LuBanSDK.sDebug) {
                    throw IllegalArgumentException("the size of extra is too large, the max size is 30")
                } else {
                    LLog.v(TAG, "filter: the size of extra is too large, ignore it")
                }
                break
            }

            // An oversized entry is skipped without being counted, so later entries can still fill
            // the 30 slots; debug builds throw instead.
            if (key.length > 2048 || value.length > 2048) {
                if (LuBanSDK.sDebug) {
                    throw IllegalArgumentException(" the $key=$value of extra is too large, the max length is 2048")
                } else {
                    LLog.v(
                        TAG,
                        "filter: $key=$value is too large, ignore it. "
                    )
                }
            } else {
                result[key] = value
                count++
            }

        }

        return result
    }


    @Keep
    fun reportCriticalException(
        exception: Throwable?,
        criticalNonFatalIssueId: String,
        extra: Map<String, String> = emptyMap()
    ) {
        if (criticalNonFatalIssueId.isEmpty()) {
            throw IllegalArgumentException("criticalNonFatalIssueId can not be empty!")
        }
        // Same as the overload above, with no message for Firebase, which stays null.
        reportExceptionInner(exception, NonFatalType.CRITICAL, extra, criticalNonFatalIssueId = criticalNonFatalIssueId)
    }

    fun reportProtectedException(exception: Throwable?) {
        if (exception == null) {
            LLog.e(TAG, "reportProtectedException: exception is null")
            return
        }
        // The try catches an exception thrown while resolving javaCrashApi as well as one thrown
        // by the report itself.
        try {
            javaCrashApi?.reportProtectedException(exception)
        } catch (ignore: Exception) {
        }
    }

    companion object {
        private const val TAG = "NonFatalRecorder"
    }
}
