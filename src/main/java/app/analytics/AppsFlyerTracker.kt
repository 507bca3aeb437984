package app.analytics

import android.app.Application
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

object AppsFlyerTracker {
    // Logging is disabled; messages are dropped.
    private fun log(value: String) {
    }

    @JvmStatic
    fun init(application: Application, commonDataProvider: CommonDataProvider) {
        log("init appsflyer")
        this.commonDataProvider = commonDataProvider
        this.application = application
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversationData: MutableMap<String, Any>?) {
                log("onConversionDataSuccess: $conversationData")
            }

            override fun onConversionDataFail(errorMessage: String?) {
                log("onConversionDataFail: $errorMessage")
            }

            override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
                log("onAppOpenAttribution: $attributionData")
            }

            override fun onAttributionFailure(errorMessage: String?) {
                log("onAttributionFailure: $errorMessage")
            }
        }, application)
        AppsFlyerLib.getInstance().start(application)
    }

    @JvmStatic
    fun setUserId(userId: String?) {
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }

    @JvmStatic
    fun logEvent(event: String?, builder: (MutableMap<String, Any>) -> Unit): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        try {
            map.put("user_id", commonDataProvider.getUserId())
            map.put("country", commonDataProvider.getCountry())
            map.put("city", commonDataProvider.getCity())
            builder.invoke(map)
            AppsFlyerLib.getInstance().logEvent(application, event, map)
            log("$event: $map")
        } catch (e: Exception) {
            log(Log.getStackTraceString(e))
        }

        return map
    }

    private lateinit var commonDataProvider: CommonDataProvider
    private lateinit var application: Application
}
