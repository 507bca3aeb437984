/*
 * Runs one token-login request against the core server and turns the outcome into a FlowResult.
 * fire() stores what fireImpl() returns. fireImpl() first refuses locally when the network or core
 * server is down; otherwise it builds a TokenLoginCommand and suspends until TokenLoginJobCallback
 * resumes it. The callback reports failures to Boussole and builds error responses. With a usable
 * uid and token, it updates UserManager, the cookie, chat connect time and user info on the main
 * dispatcher before resuming. fire() must complete before isSuccess() or getValue() is read.
 */
package foody.vn.deliverynow.login.flow

import android.annotation.SuppressLint
import android.os.Build

import com.pellavio.di.UserServiceEntryPoint
import com.pellavio.login.UserManager
import com.ixtefen.tcpcore.exception.TCPError
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.react.ReactManager
import com.dalveren.app.network.CoreServer
import com.dalveren.app.store.UISettingStore
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.foody.driver.im.ChatSDK
import com.dalveren.protocol.action.ClientIdentifier
import com.dalveren.protocol.action.ClientVersion
import com.dalveren.protocol.action.ResponseTokenLogin

import core.AppContextHolder
import app.network.command.TokenLoginCommand
import foody.vn.deliverynow.boussole.Boussole
import foody.vn.deliverynow.boussole.BoussoleCode
import foody.vn.deliverynow.chat.ChatManager
import foody.vn.deliverynow.login.bussiness.LoginScope
import foody.vn.deliverynow.login.bussiness.ShopeeCookieHelper
import foody.vn.deliverynow.login.bussiness.ShopeeLoginSDKHelper
import app.network6.NetworkChecker

import error.ErrorResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rpc.ResponseCallback2

@SuppressLint("SourceFileStructure")
class TokenLoginFlow(val inputs: LoginRequestParams) : FlowResult<ResponseTokenLogin> {

    /**
     * Set only by fire(); because it is lateinit, reading it earlier through isSuccess() or
     * getValue() throws.
     */
    lateinit var result: ResponseTokenLogin

    /**
     * Combines the caller's nonce and last token with the device identity and client version,
     * creating a new command on each call.
     */
    fun buildRequest(): TokenLoginCommand {
        val client = ClientIdentifier.Builder()
            .clientid(inputs.clientId)
            .deviceid(ShopeeLoginSDKHelper.getDeviceIdBytes())
            .build()
        val version = ClientVersion.Builder().appversion(23871)
            .rn_version(ReactManager.nowFoodVersion)
            .app_version_name("7.45.0")
            .system_version("android ${Build.VERSION.RELEASE}")
            .build()
        return TokenLoginCommand(inputs.nonce, inputs.lastToken, client, version)
    }

    /**
     * Returns this rather than the response, so the caller branches on isSuccess() and then reads
     * getValue().
     */
    suspend fun fire(): FlowResult<ResponseTokenLogin> {
        result = fireImpl()
        return this
    }

    suspend fun fireImpl(): ResponseTokenLogin {
        // Neither local check sends anything; both answer with TIMEOUT's ordinal and an empty
        // request id, so only debug_msg tells them apart from each other and from a timeout.
        if (!NetworkChecker.isNetworkConnected(AppContextHolder.getContext())) {
            LogManager.error(TAG) { "fireImpl() >>> network not available" }
            return ResponseTokenLogin.Builder()
                .requestid("")
                .errcode(TCPError.TIMEOUT.ordinal)
                .debug_msg("network not available")
                .build()
        }

        if (!CoreServer.isConnected()) {
            LogManager.error(TAG) { "fireImpl() >>> core server not connected" }
            return ResponseTokenLogin.Builder()
                .requestid("")
                .errcode(TCPError.TIMEOUT.ordinal)
                .debug_msg("core server not connected")
                .build()
        }

        // The continuation is handed to the callback, and this coroutine stays suspended until
        // onError or onSuccess resumes it; every branch of both methods calls resume.
        return suspendCoroutine { continuation ->
            val job = buildRequest()
            job.send(TokenLoginJobCallback(job, continuation))
            LogManager.warn(TAG) {
                "fireImpl() >>> CMD_TOKEN_LOGIN [${job.requestId()?.buildDescription()}] "
            }
        }
    }

    /**
     * Success means errcode equals NONE's ordinal, so responses built here with TIMEOUT or UNKNOWN
     * read as failures.
     */
    override fun isSuccess(): Boolean {
        return (TCPError.NONE.ordinal == result.errcode)
    }

    override fun getValue(): ResponseTokenLogin {
        return result
    }

    /**
     * Keeps the sent command so responses built for a rejected uid or token can carry its request
     * id.
     */
    @SuppressLint("SourceFileStructure")
    inner class TokenLoginJobCallback(
        private val request: TokenLoginCommand,
        private val continuation: Continuation<ResponseTokenLogin>
    ) : ResponseCallback2<ResponseTokenLogin> {

        /**
         * A transport-level failure, reported with the REQ code; a null error gives UNKNOWN's
         * ordinal and null messages.
         */
        override fun onError(error: ErrorResponse?) {
            LogManager.info(TAG) { "onFailure() >>> get response failure, code:${error?.code}, msg:${error?.message}" }

            Boussole.errorWithCode(
                BoussoleCode.LOGIN_ERROR_CORE_SERVER_TOC_TOKEN_LOGIN_REQ,
                error?.message.orEmpty(), error?.code?.toString().orEmpty(),
                prefix = ERROR_PREFIX_CORE_SERVER_TOK_TOKEN_LOGIN)

            val failure = ResponseTokenLogin.Builder()
                .requestid("")
                .errcode(error?.code ?: TCPError.UNKNOWN.ordinal)
                .debug_msg(error?.message)
                .err_message(error?.message)
                .build()

            continuation.resume(failure)
        }

        override fun onSuccess(response: ResponseTokenLogin) {
            // A null errcode counts as a failure too; the server's response is passed back
            // unchanged, so its code and messages reach the caller as sent.
            if (response.errcode == null || TCPError.NONE.ordinal != response.errcode) {
                LogManager.error(TAG) { "onSuccess() >>> response.code not OK, code[${response.errcode}] msg:${response.debug_msg}" }

                Boussole.errorWithCode(
                    BoussoleCode.LOGIN_ERROR_CORE_SERVER_TOC_TOKEN_LOGIN_REQ,
                    response.err_message.orEmpty(),
                    response.errcode?.toString().orEmpty(),
                    prefix = ERROR_PREFIX_CORE_SERVER_TOK_TOKEN_LOGIN)
                continuation.resume(response)
                return
            }
            // A missing userid becomes -1, so it falls into the uid <= 0 branch below, just as 0
            // does.
            val uid = response.userid ?: -1L
            val shopeeTocToken = response.token.orEmpty()
            when {
                uid <= 0 -> {
                    val desc = "invalid uid[$uid]"
                    LogManager.error(TAG) { "onSuccess() >>> $desc" }
                    Boussole.errorWithCode(
                        BoussoleCode.LOGIN_ERROR_CORE_SERVER_TOC_TOKEN_LOGIN_RSP,
                        desc, "", prefix = ERROR_PREFIX_CORE_SERVER_TOK_TOKEN_LOGIN)

                    // Unlike the checks in fireImpl, this response carries the sent request's id,
                    // and UNKNOWN's ordinal makes isSuccess() false.
                    continuation.resume(ResponseTokenLogin.Builder()
                        .requestid(request.requestId()?.buildDescription())
                        .errcode(TCPError.UNKNOWN.ordinal)
                        .debug_msg(desc).build()
                    )
                }
                // An empty token in the response is accepted when a token is already stored
                // locally; in that case the stored token is kept below.
                shopeeTocToken.isEmpty() && UserManager.shopeeTocToken.isEmpty() -> {
                    // Reached only with a valid uid, when the response token is empty and no token
                    // is stored either.
                    val desc = "neither local nor rsp had toc token"
                    LogManager.error(TAG) { "onSuccess() >>> $desc" }
                    Boussole.errorWithCode(
                        BoussoleCode.LOGIN_ERROR_CORE_SERVER_TOC_TOKEN_LOGIN_RSP,
                        desc, "", prefix = ERROR_PREFIX_CORE_SERVER_TOK_TOKEN_LOGIN)

                    continuation.resume(
                        ResponseTokenLogin.Builder()
                            .requestid(request.requestId()?.buildDescription())
                            .errcode(TCPError.UNKNOWN.ordinal)
                            .debug_msg(desc).build()
                    )
                }
                else -> {
                    // The state updates and the resume run inside this main-dispatcher coroutine,
                    // so fire() returns only after these steps, including getUserFlow.fire(),
                    // finish.
                    GlobalScope.launch(AppDispatchers.main()) {
                        UserManager.shopeeUserId = uid
                        // Example: a response token "" with a stored "abc" keeps "abc", while a
                        // non-empty response token replaces it; the cookie then gets the stored
                        // value.
                        if (shopeeTocToken.isNotEmpty()) UserManager.shopeeTocToken = shopeeTocToken
                        ShopeeCookieHelper.setShopeeTokenCookie(UserManager.shopeeTocToken)

                        LogManager.debug(TAG) { "onSuccess() >>> response success user_id $uid " }

                        //这里是定义第一次连接时间
                        if (UISettingStore.readLastConnectTime() == 0) {
                            // Milliseconds divided by 1000 give whole seconds, narrowed to Int; it
                            // is written only while the stored value is 0, so later logins keep
                            // the first time.
                            UISettingStore.setLastConnectTime((System.currentTimeMillis() / 1000).toInt())
                        }
                        // Reads the value back from the store so ChatManager gets the first
                        // connect time even when an earlier login set it.
                        ChatManager.updateConnectTime(UISettingStore.readLastConnectTime())
                        // the chat is ready on this connection: its send tasks start
                        launch(AppDispatchers.io()) {
                            ChatSDK.sendChatReady(ChatManager.lastConnectTime)
                        }

                        val getUserFlow = GetUserInfoFlow()
                        // fire() suspends, so onLoginSuccess() runs only after the user info
                        // request returns; its result is not checked here.
                        getUserFlow.fire()
                        LoginScope.onLoginSuccess()
                        launch(AppDispatchers.io()) {
                            // A child coroutine on the io dispatcher; the parent does not wait for
                            // it, so it may still run after the continuation is resumed.
                            UserServiceEntryPoint.getEntryPoint().getUserService().fetchAndSaveShopeeBindNowId()
                        }
                        continuation.resume(response)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The tag is used by every log call in this flow, and the prefix is passed with each
         * Boussole error report.
         */
        private const val TAG = "[ShopeeLogin]TokenLoginFlow"
        private const val ERROR_PREFIX_CORE_SERVER_TOK_TOKEN_LOGIN = "CoreServer:toc_token_login"
    }
}
