/*
 * Carries out tab bar requests from the React bridge on the Android UI thread. Each method posts a
 * task with UiThreadUtil.runOnUiThread and looks up the main activity as an IDNNowTab through
 * getDnNowTab(). Where needed, it parses the JSON into a param type with Gson, then calls the
 * matching interface method. It resolves the PromiseResolver with an ApiResponse that holds
 * success, converted data or error. Every exception inside the task is caught, so JavaScript
 * receives an error response rather than a rejected promise.
 */
package foody.vn.deliverynow.react.modules.nowtab

import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.UiThreadUtil
import com.pellavio.core.json.GsonHelper
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import foody.vn.deliverynow.CustomApplication
import foody.vn.deliverynow.react.modules.nowtab.param.TabBadgeNumberParam
import foody.vn.deliverynow.react.modules.nowtab.param.TabIconParam
import foody.vn.deliverynow.react.modules.nowtab.param.TabIndexParam
import foody.vn.deliverynow.react.modules.nowtab.param.TabStateParam
import foody.vn.deliverynow.react.modules.nowtab.response.CurrentTabResponse
import response.ApiResponse

class DNNowTabModuleHelper(private val reactContext: ReactContext) : ReactBaseModuleHelper() {
    // The current activity of the application hosts the tab bar
    private fun getDnNowTab(): IDNNowTab {
        // Both casts throw if the application is not a CustomApplication, or if the main activity
        // is null or does not implement IDNNowTab. Callers run this inside their try block, so
        // such a failure becomes an error response.
        val applicationContext = reactContext.applicationContext as CustomApplication
        return applicationContext.getMainActivity() as IDNNowTab
    }

    fun getCurrentTab(json: String?, promiseResolver: PromiseResolver<ApiResponse<CurrentTabResponse>>) {
        // The lookup and the activity call run on the UI thread, so this method returns at once
        // and the promise is resolved later from that thread.
        UiThreadUtil.runOnUiThread {
            try {
                val currentTab = getDnNowTab().getCurrentTab()
                val response = CurrentTabResponse(currentTab)
                // The tab index from the activity is wrapped in CurrentTabResponse and converted
                // into the ApiResponse payload.
                promiseResolver.resolve(ApiResponse.ConvertData.convert(response))
            } catch (ex: Exception) {
                promiseResolver.resolve(ApiResponse.ConvertData.error())
            }
        }
    }

    fun setTabBadgeNumber(json: String?, promiseResolver: PromiseResolver<ApiResponse<Any>>) {
        UiThreadUtil.runOnUiThread {
            try {
                // Malformed JSON makes Gson throw, and the catch below turns that into an error
                // response.
                val param = GsonHelper.getArrayGson().fromJson(
                    json,
                    TabBadgeNumberParam::class.java
                )
                getDnNowTab().setTabBadgeNumber(param)
                // Success is reported only after the activity call returns without throwing.
                promiseResolver.resolve(ApiResponse.ConvertData.success())
            } catch (ex: Exception) {
                promiseResolver.resolve(ApiResponse.ConvertData.error())
            }
        }
    }

    fun setTabBarActive(isActive: Boolean, promiseResolver: PromiseResolver<ApiResponse<Any>>) {
        UiThreadUtil.runOnUiThread {
            try {
                // No JSON is parsed here, because the boolean from the bridge goes straight to the
                // activity.
                getDnNowTab().setTabBarActive(isActive)
                promiseResolver.resolve(ApiResponse.ConvertData.success())
            } catch (ex: Exception) {
                promiseResolver.resolve(ApiResponse.ConvertData.error())
            }
        }
    }

    fun setTabIcon(json: String?, promiseResolver: PromiseResolver<ApiResponse<Any>>) {
        UiThreadUtil.runOnUiThread {
            try {
                val param = GsonHelper.getArrayGson().fromJson(
                    json,
                    TabIconParam::class.java
                )


                getDnNowTab().setTabIcon(param)

                promiseResolver.resolve(ApiResponse.ConvertData.success())
            } catch (ex: Exception) {
                promiseResolver.resolve(ApiResponse.ConvertData.error())
            }
        }
    }

    fun setTabIconState(json: String?, promiseResolver: PromiseResolver<ApiResponse<Any>>) {
        UiThreadUtil.runOnUiThread {
            try {
                val param = GsonHelper.getArrayGson().fromJson(
                    json,
                    TabStateParam::class.java
                )

                getDnNowTab().setTabIconState(param)

                promiseResolver.resolve(ApiResponse.ConvertData.success())
            } catch (ex: Exception) {
                promiseResolver.resolve(ApiResponse.ConvertData.error())
            }
        }
    }

    fun switchTab(json: String?, promiseResolver: PromiseResolver<ApiResponse<Any>>) {
        UiThreadUtil.runOnUiThread {
            try {
                val param = GsonHelper.getArrayGson().fromJson(
                    json,
                    TabIndexParam::class.java
                )

                // This follows the same parse, call and resolve sequence as the other setters,
                // with TabIndexParam as the payload.
                getDnNowTab().switchTab(param)

                promiseResolver.resolve(ApiResponse.ConvertData.success())
            } catch (ex: Exception) {
                promiseResolver.resolve(ApiResponse.ConvertData.error())
            }
        }
    }
}
