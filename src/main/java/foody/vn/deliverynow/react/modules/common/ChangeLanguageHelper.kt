/*
 * Switches the app language on request from JavaScript by writing the chosen language into
 * settings and locale holders, then fetching metadata from the server on an IO dispatcher. On
 * success it goes back to the main thread to save the metadata, re-initialise all React runtimes,
 * resolve the promise and restart MainActivity as a fresh task. On failure it shows an error
 * dialog whose retry reruns the fetch with the same resolver. All coroutines run in a scope
 * created by AppScopes, which the class exposes through its CoroutineScope context.
 */
package foody.vn.deliverynow.react.modules.common

import android.content.Intent
import com.facebook.react.bridge.ReactContext
import com.pellavio.cloudservicev2.common.ApiDataUtils
import com.pellavio.deliverynow.common.metadata.MetaDataHelper
import com.pellavio.deliverynow.common.services.updatemeta.MetadataUpdateManager
import com.pellavio.login.UserManager
import com.pellavio.utils.AppScopes
import com.pellavio.utils.FoodySettings
import com.pellavio.utils.LocaleHolder
import com.ice.restring.Restring
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.react.ReactManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import foody.vn.deliverynow.MainActivity
import foody.vn.deliverynow.login.bussiness.CoreServerLoginManager
import foody.vn.deliverynow.login.bussiness.ShopeeLoginSDKHelper
import api.response.ApiResult2
import app.common.LocaleHelper
import app.common.MetadataResult
import appconfig2.AppConfig
import response.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.system.exitProcess

class ChangeLanguageHelper(val reactContext: ReactContext) : CoroutineScope {

    /**
     * Every launch in this class runs in this scope, because coroutineContext below returns its
     * context.
     */
    private val scope = AppScopes.createScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    companion object {
        private const val TAG = "ChangeLanguageHelper"
    }

    private fun openMain() {
        val context = reactContext.applicationContext
        val intent = Intent(context, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK drops the existing activity stack so the UI is rebuilt under
        // the new locale; NEW_TASK is also required when starting an activity from an application
        // context.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    private fun showErrorUpdateMetadataDialog(response: ApiResult2, onRetry: () -> Unit) {
        // Uses the activity React currently has and falls back to the one held by AppConfig.
        val activity = reactContext.currentActivity ?: AppConfig.getInstance().activity
        // without any activity to show the dialog on, the process is terminated
        activity?.let {
            // with(MetadataUpdateManager) brings its extension showErrorUpdateMetadataDialog into
            // scope so it can be called on the activity.
            with(MetadataUpdateManager) {
                it.showErrorUpdateMetadataDialog(response) {
                    onRetry()
                }
            }
        } ?: exitProcess(0)
    }

    private fun updateLanguageConfig(language: String) {
        val context = reactContext.applicationContext
        // Persists the language first, then hands Locale(language) to the locale holders and API
        // utilities.
        FoodySettings.getDefaultInstance().setDefaultLanguage(language)
        LocaleHelper.setLocale(context)
        LocaleHolder.setLocale(Locale(language))
        Restring.g(false)
        ApiDataUtils.locale = Locale(language)

        ShopeeLoginSDKHelper.updateLocale()
        // reconnect the core server to refresh noti language
        if (UserManager.loginType == UserManager.TYPE_TOC_ACCOUNT) {
            LogManager.debug(TAG) { "reconnect the core server to refresh noti language" }
            CoreServerLoginManager.reconnectTcpChannel()
        }
    }

    private fun updateMetadata(promiseResolver: PromiseResolver<ApiResponse<Any>>) {
        launch(AppDispatchers.io()) {
            // Only this full-metadata result decides between success and failure; the
            // mini-metadata fetch below runs but its result is not checked.
            val result = MetaDataHelper.getMetaData().readFromServerThenCached()
            if (result is MetadataResult.MetadataSuccess) {
                val originalData = result.data
                MetaDataHelper.getMiniMetaData().readFromServerThenCached()

                // main().immediate runs the block without re-dispatching when the caller is
                // already on the main thread.
                withContext(AppDispatchers.main().immediate) {
                    MetaDataHelper.saveMetaData(MetaDataHelper.parseMetaData(originalData))
                    ReactManager.reInitAllRuntime()
                    // The promise resolves before MainActivity is restarted.
                    promiseResolver.resolve(ApiResponse.success())
                    openMain()
                }
            }
            if (result is MetadataResult.MetadataFailure) {
                val exception = result.exception
                withContext(AppDispatchers.main().immediate) {
                    // Retry calls updateMetadata again with the same resolver, so the promise
                    // stays pending across any number of failed attempts.
                    showErrorUpdateMetadataDialog(MetaDataHelper.toErrorResponse(exception)) {
                        updateMetadata(promiseResolver)
                    }
                }
            }
        }
    }

    fun changeLanguage(language: String, promiseResolver: PromiseResolver<ApiResponse<Any>>) {
        // If updating the config throws, the catch resolves the promise with an error response
        // instead of rejecting it.
        launch {
            try {
                updateLanguageConfig(language)
                updateMetadata(promiseResolver)
            } catch (e: Exception) {
                promiseResolver.resolve(ApiResponse.error())
            }
        }
    }
}
