package foody.vn.deliverynow.chat

import android.app.Application
import app.upload2.ImageUploader
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.driver.im.ChatBridge
import com.dalveren.foody.driver.im.Country
import com.dalveren.foody.driver.im.ServerEnv
import com.dalveren.foody.driver.im.UserRole
import com.dalveren.foody.driver.im.business.network.bff.BffHttpClient
import com.google.gson.JsonObject
import com.pellavio.deliverynow.common.manager.RetrofitManager
import com.pellavio.login.UserManager
import core.AppContextHolder
import environment.EnvironmentSettingManager
import foody.vn.deliverynow.global.Environment
import foody.vn.deliverynow.global.ServerUrls
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

/**
 * The app's services for the driver chat SDK: the logged-in buyer, the server environment and
 * market, the chat image uploader and the app's HTTP client for the chat's BFF calls.
 */
class AppChatBridge(override val application: Application) : ChatBridge {

    override fun log(traceId: String?, msg: String) {
        LogManager.info(TAG) { if (traceId == null) msg else "[$traceId] $msg" }
    }

    override fun logLazy(traceId: String?, msgProvider: () -> String) {
        LogManager.info(TAG) { if (traceId == null) msgProvider() else "[$traceId] ${msgProvider()}" }
    }

    override val isLoggedIn: Boolean
        get() = UserManager.isLoggedIn()

    /** The chat's environments carry the same names as the app's; an unknown index is live. */
    override fun env(): ServerEnv {
        val envIndex = EnvironmentSettingManager.getEnvironmentValue()
        val env = Environment.values().firstOrNull { it.envIndex == envIndex } ?: Environment.ENVIRONMENT_LIVE
        return ServerEnv.valueOf(env.name)
    }

    override val userId: Long
        get() = UserManager.shopeeUserId

    /** The time the chat stamps on the messages it builds, in milliseconds. */
    override val sessionId: Long
        get() = System.currentTimeMillis()

    /** The market whose domain suffix the app's servers use; Vietnam when none matches. */
    override fun country(): Country {
        val domain = ServerUrls.getCountryDomain()
        return Country.values().firstOrNull { it.value == domain } ?: Country.COUNTRY_VN
    }

    override val taskRunner: ImageUploader by lazy { ChatImageService(application) }

    override val isDebuggable: Boolean
        get() = AppContextHolder.isDebuggable()

    override val bffApi: BffHttpClient = object : BffHttpClient {
        override fun post(url: String, jsonBody: JsonObject): Response? {
            val request = Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString()))
                .build()
            return try {
                RetrofitManager.okHttpClient.newCall(request).execute()
            } catch (e: IOException) {
                log(null, "bff post $url failed: ${e.message}")
                null
            }
        }
    }

    /** This app is the buyer's side of the chat. */
    override fun userRole(): UserRole = UserRole.BUYER

    companion object {
        private const val TAG = "ChatBridge"
    }
}
