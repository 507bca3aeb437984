/*
 * Shows the custom location-settings prompt and limits it to one per 60 seconds for non-web
 * callers; web callers are never limited. lastPromptTime is set, for non-web calls only, when
 * showPrompt shows the dialog or when recordPromptTime is called. shouldPrompt compares against
 * that time.
 */
package app.location2

import android.app.Activity
import android.content.Context
import app.resources5.Listener
import app.resources5.PromptDialog
import app.resources5.StringResources
import com.google.gson.JsonObject

/**
 * 定位服务提示弹窗，并限制其出现频率。
 */
class LocationPrompter {
    /**
     * Starts at 0, so the first check passes.
     */
    private var lastPromptTime: Long = 0
    
    fun showPrompt(context: Context, locationSettingsDialogShown: Boolean, isWeb: Boolean, listener: SettingsPromptListener) {
        // A throttled prompt answers the listener with false at once, which
        // LocationPermissionManager treats as a decline.
        if (!shouldPrompt(isWeb)) {
            listener.onResult(false)
            return
        }
        JsonObject().addProperty("last_page", if (locationSettingsDialogShown) "location_service_native_prompt" else "others")
        PromptDialog.show(
            context,
            StringResources.sp_tips,
            StringResources.sp_location_enable_high_accuracy,
            StringResources.sp_ignore,
            StringResources.sp_settings,
            PromptCallbackAdapter(listener)
        )
        if (!isWeb) {
            lastPromptTime = System.currentTimeMillis()
        }
    }


    /**
     * 弹窗回调适配器
     */
    class PromptCallbackAdapter(private val listener: SettingsPromptListener) : Listener {
        override fun onReady() {
            listener.onResult(true)
        }

        override fun onFailed() {
            listener.onResult(false)
        }
    }

    /**
     * 获取提示文本
     */
    fun getHintText(context: android.content.Context): String {
        return context.resources.getString(
            StringResources.sp_to_allow_location_hint
        )
    }

    /**
     * 记录提示时间
     */
    fun recordPromptTime(isWeb: Boolean) {
        if (!isWeb) {
            lastPromptTime = System.currentTimeMillis()
        }
    }

    /**
     * 判断是否应该提示用户
     * @param isWeb 是否来自 Web
     */
    fun shouldPrompt(isWeb: Boolean): Boolean {
        // Example: with the last prompt at 100000 ms, a check at 130000 ms gives 30000, below
        // 60000, so it returns false unless isWeb. At 160000 ms it returns true.
        return isWeb || (System.currentTimeMillis() - lastPromptTime) >= 60000
    }

    /**
     * 处理提示结果
     */
    fun onPromptResult(positive: Boolean) {
    }

    /**
     * 提示用户前调用，可在此处执行准备工作。
     */
    fun onPromptDismissed(activity: Activity) {
        // 预留扩展点
    }
}
