/*
 * Checks whether the stored Shopee ToC token is still logged in by calling a login-status
 * endpoint, and keeps the outcome for later reads through FlowResult. fire() moves the blocking
 * request off the main thread when needed, then fireImpl() checks, in order, network, token, the
 * HTTP call, the response body and the server code. Every path returns a LoginStatusResult instead
 * of throwing, and request and body failures are also reported through Boussole. isSuccess() and
 * getValue() read the stored result, so they must only be called after fire() returns.
 */
package foody.vn.deliverynow.login.flow

import android.os.Looper
import core.AppContextHolder
import app.network6.NetworkChecker
import com.pellavio.deliverynow.common.manager.RetrofitManager
import com.pellavio.login.UserManager
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.protocol.action.Errcode
import foody.vn.deliverynow.boussole.Boussole
import foody.vn.deliverynow.boussole.BoussoleCode
import foody.vn.deliverynow.global.ServerUrls
import foody.vn.deliverynow.login.bussiness.LoginStatusApi
import foody.vn.deliverynow.login.bussiness.ShopeeCookieHelper
import java.net.SocketTimeoutException
import kotlinx.coroutines.withContext

/**
 * Queries the login status for the stored Shopee ToC token.
 */
class LoginStatusFlow : FlowResult<LoginStatusResult> {

    companion object {
        /**
         * Built on first use and shared by all instances of the flow.
         */
        private val sShopeeApiService = lazy {
            RetrofitManager.getRetrofitClient(ServerUrls.MFP_ROOT_URL)
                .create(LoginStatusApi::class.java)
        }
    }


    /**
     * Set only by fire(); reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var result: LoginStatusResult
    suspend fun fire(): FlowResult<LoginStatusResult> {
        // execute() blocks, so on the main looper the call switches to the background dispatcher;
        // on any other thread it runs directly on the caller.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            withContext(AppDispatchers.background()) {
                result = fireImpl()
            }
        } else {
            result = fireImpl()
        }
        // Returning this lets the caller read isSuccess() and getValue() straight away.
        return this
    }

    private fun fireImpl(): LoginStatusResult {
        if (!NetworkChecker.isNetworkConnected(AppContextHolder.getContext())) {
            LogManager.error("[ShopeeLogin]LoginStatusFlow") {
                "fireImpl() >>> network not available"
            }
            // The same -100 code is also returned for a socket timeout, so callers cannot tell the
            // two apart by code.
            return LoginStatusResult(code = -100, message = "network not available")
        }
        // With no token the flow returns NOT_LOGIN without making any request.
        if (UserManager.shopeeTocToken.isEmpty()) {
            LogManager.info("[ShopeeLogin]LoginStatusFlow") {
                "fireImpl() >>> shopee_token is empty"
            }
            return LoginStatusResult(code = Errcode.NOT_LOGIN.value, "token is empty")
        }
        // Exceptions thrown while creating the service or executing the call are captured here
        // rather than thrown to the caller.
        val toBResponse = kotlin.runCatching {
            LogManager.debug("[ShopeeLogin]LoginStatusFlow") {
                "fireImpl() >>> async exec login status"
            }
            sShopeeApiService.value.getLoginStatus().execute()
        }
        val rsp = toBResponse.getOrNull()
        // On failure getOrNull() gives null, so the reported message and code are both empty
        // strings.
        if (toBResponse.isFailure) {
            Boussole.errorWithCode(
                BoussoleCode.LOGIN_ERROR_LOGIN_STATUS_REQ,
                rsp?.message() ?: "",
                rsp?.code()?.toString() ?: "",
                prefix = "http:login_status"
            )
            // A timeout maps to -100; any other exception maps to UNKNOWN with the exception text
            // in the message.
            return if (toBResponse.exceptionOrNull() is SocketTimeoutException) {
                LogManager.info("[ShopeeLogin]LoginStatusFlow") {
                    "fireImpl() >>> login status fail due to timeout:${toBResponse.exceptionOrNull()}"
                }
                LoginStatusResult(code = -100, message = toBResponse.exceptionOrNull()?.message)
            } else {
                val msg = "login status fail for some reason:${toBResponse.exceptionOrNull()}"
                LogManager.info("[ShopeeLogin]LoginStatusFlow") {
                    "fireImpl() >>> $msg"
                }
                LoginStatusResult(code = Errcode.UNKNOWN.value, msg)
            }
        }
        // Retrofit's body() is null for non-2xx responses, so HTTP error statuses end up in this
        // branch.
        val responseBody = rsp?.body()
        if (responseBody == null) {
            val msg = "login status fail cause empty rsp body"
            LogManager.info("[ShopeeLogin]LoginStatusFlow") {
                "fireImpl() >>> $msg"
            }
            // report if response body is null
            Boussole.errorWithCode(
                BoussoleCode.LOGIN_ERROR_LOGIN_STATUS_RSP,
                msg,
                "",
                prefix = "http:login_status"
            )
            return LoginStatusResult(code = Errcode.UNKNOWN.value, msg)
        } else {
            // A non-OK server code is logged and reported, but the body is still returned, so
            // isSuccess() will be false.
            if (Errcode.OK.value != responseBody.code) {
                LogManager.info("[ShopeeLogin]LoginStatusFlow") {
                    "fireImpl() >>> ToC login status fail, error code[${responseBody.code}] msg:${responseBody.message}"
                }
                // report login status failed event
                Boussole.errorWithCode(
                    BoussoleCode.LOGIN_ERROR_LOGIN_STATUS_REQ,
                    responseBody.message ?: "",
                    responseBody.code?.toString() ?: "",
                    prefix = "http:login_status"
                )
            } else {
                LogManager.warn("[ShopeeLogin]LoginStatusFlow") {
                    "fireImpl() >>> ToC login status success"
                }
                // The cookie migration runs only after a successful status.
                ShopeeCookieHelper.migrationSPC()
            }
            return responseBody
        }
    }

    override fun isSuccess(): Boolean {
        // Success means only an exact match with Errcode.OK.
        return Errcode.OK.value == result.code
    }

    override fun getValue(): LoginStatusResult {
        return result
    }
}
