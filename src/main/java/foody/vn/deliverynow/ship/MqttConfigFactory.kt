/*
 * Builds the MQTT login and subscriptions for the logged-in delivery user. createConfig packs the
 * user query string as the user name, the session query string as the password, and two per-user
 * topics into one MqttAuthInfo. Every value is read from global singletons at call time, so a
 * config reflects whoever is logged in when it is built.
 */
package foody.vn.deliverynow.ship

import com.pellavio.cloudservicev2.common.DeviceInfo2
import com.pellavio.core.mqtt.MqttAuthInfo
import com.pellavio.login.UserManager
import com.pellavio.utils.FoodySettings
import appconfig2.AppConfig
import app.cache.TokenCache

object MqttConfigFactory {

    fun createConfig(): MqttAuthInfo {
        return MqttAuthInfo(
            userName = getUserQueryString(),
            password = getCommonQueryString(),
            topicList = getSubscribeTopics()
        )
    }

    fun getCommonQueryString(): String {
        // The token is fetched on each call, so a refreshed token shows up in the next config
        // built.
        val currentToken = TokenCache.getCurrentInstance().getToken(1004)
        return toQueryString(
            hashMapOf(
                "access_token" to currentToken,
                "client_version" to AppConfig.getInstance().baseVersionName,
                "client_type" to 4,
                "client_id" to DeviceInfo2.getDeviceId(),
                "client_language" to FoodySettings.getDefaultInstance().defaultLanguage
            )
        )
    }

    fun getSubscribeTopics(): List<String> {
        return listOf(
            "/moto/user/" + (UserManager.loginUser?.userDeliveryId),
            "logan/" + (UserManager.loginUser?.userDeliveryId)
        )
    }

    fun getUserQueryString(): String {
        // With nobody logged in, the user name is an empty string rather than an error.
        val user = UserManager.loginUser ?: return ""
        return toQueryString(
            hashMapOf(
                "uid" to user.userDeliveryId,
                "foody_uid" to user.id,
                "username" to user.userName,
                "app_type" to 1004
            )
        )
    }

    /**
     * HashMap iteration order is unspecified, so key order varies: {uid=7, app_type=1004} gives
     * "uid=7&app_type=1004" or the reverse, and an empty map gives "".
     */
    fun <K, V> toQueryString(queryMap: HashMap<K, V>): String {
        return queryMap.entries.map { entry -> "${entry.key}=${entry.value}" }
            .joinToString(separator = "&")
    }

}
