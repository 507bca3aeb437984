/*
 * Wires the app into an in-app voice call service found through SpearServiceLoader. init hands the
 * service an ICallBridge whose callbacks supply the server environment, country, shared OkHttp
 * client, call timeouts, user identity and role, a failure-record store, a no-op tracker, the app
 * icon and the activity stack opened from a missed-call notification. Service lookups are
 * null-safe, so with no ICallService implementation registered, init does nothing and pushHandler
 * is null. initYouMe keeps the service's initYouME/unInitYouME state in step with the login type:
 * it starts the service at once for an existing account login, then reacts to later changes.
 */
package foody.vn.deliverynow.call

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.deliverynow.R
import com.pellavio.deliverynow.common.manager.RetrofitManager
import com.pellavio.login.UserManager
import com.dalveren.android.base.common.gson.serializeToJson
import com.dalveren.android.log.impl.LogManager
import com.dalveren.inappcall.Country
import com.dalveren.inappcall.ICallBridge
import com.dalveren.inappcall.ICallService
import com.dalveren.inappcall.IDataTracker
import com.dalveren.inappcall.IPushHandler
import com.dalveren.inappcall.ServerEnv
import com.dalveren.inappcall.UserRole
import com.dalveren.inappcall.model.InAppCallConfig
import com.dalveren.inappcall.model.dao.IFailRecordDao
import com.dalveren.inappcall.model.pn.MissedVoiceCallPN
import app.spear.SpearServiceLoader
import foody.vn.deliverynow.MainActivity
import foody.vn.deliverynow.chat.data.ChatMsgData
import foody.vn.deliverynow.chat.ui.ChatActivity
import foody.vn.deliverynow.global.Environment
import foody.vn.deliverynow.global.ServerUrls
import foody.vn.deliverynow.global.config.AppConfigHolder
import okhttp3.OkHttpClient

object InAppCallInitTask {
    fun init(context: Context) {
        // The bridge is handed over once here, but its methods run whenever the service calls
        // them, so values such as the config and the user id are read at that moment rather than
        // captured now.
        SpearServiceLoader.getImpl(ICallService::class.java)?.run {
            init(object : ICallBridge {
                override fun env(): ServerEnv {
                    // 配置相应服务器环境
                    return when (ServerUrls.getEnvName()) {
                        // The environment name string is mapped to the library's enum, and any
                        // name not listed here falls back to LIVE.
                        Environment.ENVIRONMENT_LIVE.envString -> ServerEnv.ENVIRONMENT_LIVE
                        Environment.ENVIRONMENT_STAGING.envString -> ServerEnv.ENVIRONMENT_STAGING
                        Environment.ENVIRONMENT_TEST.envString -> ServerEnv.ENVIRONMENT_TEST
                        Environment.ENVIRONMENT_UAT.envString -> ServerEnv.ENVIRONMENT_UAT
                        else -> ServerEnv.ENVIRONMENT_LIVE
                    }
                }

                override fun country(): Country {
                    // 自提当前国家
                    return Country.COUNTRY_VN
                }

                override fun okhttpClient(): OkHttpClient {
                    // 接入方共用的okHttpClient
                    return RetrofitManager.okHttpClient
                }

                override fun callConfig(): InAppCallConfig {
                    // 自提提供的call config
                    val model = AppConfigHolder.getAppConfigManager().getCurrentConfig().inAppCallConfig
                    return InAppCallConfig(
                        enableNetworkErrorFallback = model.enableNetworkErrorFallback,
                        autoDeclineTimeout = model.autoDeclineTimeout,
                        autoAbortTimeout = model.autoAbortTimeout,
                        notAnswerMaxCount = model.notAnswerMaxCount
                    )
                }

                override fun currentUserId(): String {
                    // 当前用户 userId
                    LogManager.logD("InAppCallInitTask") { "currentUid = ${UserManager.shopeeUserId}" }
                    return UserManager.shopeeUserId.toString()
                }

                // Always reports BUYER, just as isDebug below always reports false, whatever the
                // build.
                override fun userRole(): UserRole {
                    // 当前用户角色
                    return UserRole.BUYER
                }

                override fun currentTimeStamp(): Long {
                    // 当前时间戳（毫秒）
                    return System.currentTimeMillis()
                }

                override fun isDebug(): Boolean {
                    // 是否是debug环境
                    return false
                }

                override fun dao(): IFailRecordDao {
                    // A new InAppCallFailedRecordDao is created on every call rather than shared.
                    return InAppCallFailedRecordDao()
                }

                override fun missedCallPnPendingIntent(missedVoiceCallPN: MissedVoiceCallPN): PendingIntent {
                    val conversationId = missedVoiceCallPN.conversationId
                    val callBizID = missedVoiceCallPN.callBizID

                    // PendingIntent.getActivities treats this list as a back stack, with the last
                    // intent shown on top and earlier ones beneath it, so MainActivity is always
                    // the base.
                    val pendingIntentExtra = arrayListOf<Intent>()

                    pendingIntentExtra.add(Intent(context, MainActivity::class.java))
                    // Chat is opened only when the push carries both ids. For example, a missed
                    // call with a conversationId but a null callBizID opens just MainActivity.
                    if (conversationId != null && callBizID != null) {
                        pendingIntentExtra.add(Intent(context, ChatActivity::class.java).also {
                            // The chat target is passed as ChatMsgData serialized to JSON under
                            // the PUSH_DATA_KEY extra.
                            it.putExtra(
                                "PUSH_DATA_KEY",
                                ChatMsgData(
                                    conversationId = conversationId,
                                    bizId = callBizID
                                ).serializeToJson()
                            )
                        })
                    }

                    // Every missed-call notification uses request code 0. Extras take no part in
                    // PendingIntent matching, so FLAG_UPDATE_CURRENT lets a newer call overwrite
                    // the chat extras held by an existing matching PendingIntent.
                    return PendingIntent.getActivities(
                        context,
                        0,
                        pendingIntentExtra.toTypedArray(),
                        pendingIntentFlags
                    )
                }

                override fun tracker(): IDataTracker {
                    // Analytics events from the call library are dropped here; see
                    // NoOpDataTracker.
                    return NoOpDataTracker()
                }

                override fun appIcon(): Int {
                    return R.mipmap.ic_dn_app_icon
                }
            })
        }
    }

    /**
     * From Android 12 (API 31, S), PendingIntents that don't state their mutability are rejected,
     * so FLAG_IMMUTABLE is added there; older versions get FLAG_UPDATE_CURRENT alone. The value is
     * computed once, when the object is initialised.
     */
    private val PENDING_INTENT_FLAGS =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

    @JvmStatic
    val pendingIntentFlags: Int
        get() = PENDING_INTENT_FLAGS

    /**
     * The service is looked up again on each access, and the result is null when no implementation
     * is registered.
     */
    val pushHandler: IPushHandler?
        get() = SpearServiceLoader.getImpl(ICallService::class.java)?.pushHandler()

    fun initYouMe() {
        // The listener below fires only on changes, so a user who is already signed in with the
        // account type when this runs is initialised here directly.
        if (UserManager.loginType == UserManager.TYPE_TOC_ACCOUNT) {
            SpearServiceLoader.getImpl(ICallService::class.java)?.initYouME()
            LogManager.w("InAppCallInitTask") { "onLogin()" }
        }
        UserManager.addLoginTypeListener(object : UserManager.LoginTypeListener {
            override fun onLoginTypeChanged(newLoginType: Int, lastLoginType: Int) {
                LogManager.w("InAppCallInitTask") {
                    "initLoginStateListener() >>> onLoginTypeChanged: new: $newLoginType, old: $lastLoginType"
                }
                // Only logout and the account type trigger an action; any other new login type
                // leaves the service as it is. For example, a change from the account type to some
                // other type does not call unInitYouME.
                when (newLoginType) {
                    UserManager.TYPE_LOG_OUT -> {
                        SpearServiceLoader.getImpl(ICallService::class.java)?.unInitYouME()
                    }
                    UserManager.TYPE_TOC_ACCOUNT -> {
                        SpearServiceLoader.getImpl(ICallService::class.java)?.initYouME()
                    }
                }
            }
        })
    }
}
