/*
 * Fetches the current user's account list over the core server connection and exposes it as a
 * FlowResult. `fire` runs the request, suspending until the command callback resumes it, and
 * stores the response for `getValue` and `isSuccess`. When the network or the core server is down,
 * no command is sent and a synthetic failure response is stored instead. A successful response
 * also copies the first account's name and shop id into `UserManager` before the caller resumes.
 */
package foody.vn.deliverynow.login.flow

import core.AppContextHolder
import com.pellavio.login.UserManager
import com.ixtefen.tcpcore.exception.TCPError
import com.dalveren.android.log.impl.LogManager
import com.dalveren.app.network.CoreServer
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.protocol.action.ResponseUserList
import command.GetUserListCommand
import error.ErrorResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.network6.NetworkChecker
import rpc.ResponseCallback2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GetUserInfoFlow : FlowResult<ResponseUserList> {

    /**
     * Set only by `fire`, so `getValue` and `isSuccess` throw UninitializedPropertyAccessException
     * if called before `fire` completes.
     */
    private lateinit var result: ResponseUserList

    suspend fun fire(): FlowResult<ResponseUserList> = apply {
        result = fireImpl()
    }

    private suspend fun fireImpl(): ResponseUserList {
        if (!NetworkChecker.isNetworkConnected(AppContextHolder.getContext())) {
            LogManager.error(LOG_TAG) {
                "fireImpl() >>> network not available"
            }

            // Reports the failure with the TIMEOUT ordinal and no users, so `isSuccess` returns
            // false without a request being made.
            return ResponseUserList(
                "",
                TCPError.TIMEOUT.ordinal,
                null,
                false
            )
        }

        if (!CoreServer.isConnected()) {
            LogManager.error(LOG_TAG) {
                "fireImpl() >>> core server not connected"
            }

            return ResponseUserList(
                "",
                TCPError.TIMEOUT.ordinal,
                null,
                false
            )
        }

        // The caller stays suspended until one callback method resumes this continuation, and
        // every path in GetUserInfoJobCallback resumes it exactly once.
        return suspendCoroutine { continuation ->
            GetUserListCommand(UserManager.shopeeUserId).let { command ->
                command.send(GetUserInfoJobCallback(command, continuation))

                LogManager.verbose(LOG_TAG) {
                    "fireImpl() >>> send get user info ${UserManager.shopeeUserId}"
                }
            }
        }
    }

    override fun getValue(): ResponseUserList = result

    override fun isSuccess(): Boolean {
        // Success means only that the error code equals the NONE ordinal; an empty user list still
        // counts as success.
        return TCPError.NONE.ordinal == result.errcode
    }

    private inner class GetUserInfoJobCallback(
        private val request: GetUserListCommand,
        private val continuation: Continuation<ResponseUserList>
    ) : ResponseCallback2<ResponseUserList> {

        override fun onError(error: ErrorResponse?) {
            LogManager.info(LOG_TAG) {
                "onFailure() >>> get response failure, " +
                        "code:${error?.code}, msg:${error?.msg}"
            }


            // When the error is null, UNKNOWN's ordinal is used, so a failed callback never
            // reports the NONE code.
            continuation.resume(
                ResponseUserList(
                    request.requestId?.buildDescription(),
                    error?.code ?: TCPError.UNKNOWN.ordinal,
                    null,
                    false
                )
            )
        }

        override fun onSuccess(response: ResponseUserList) {
            if (TCPError.NONE.ordinal == response.errcode) {
                LogManager.debug(LOG_TAG) {
                    "onSuccess() >>> response success, requestId:${response.requestid}"
                }
                // Stores the first account's name and shop id before resuming the caller
                GlobalScope.launch(AppDispatchers.background()) {
                    response.user?.firstOrNull()?.let {
                        LogManager.debug(LOG_TAG) {
                            "userId ${it.userid} userName ${it.username} " +
                                    "shopId ${it.shopid}"
                        }
                        it.username?.let { userName ->
                            UserManager.shopeeUserName = userName
                        }
                        // `shopid` is widened with `toLong()` before being stored in
                        // `UserManager`.
                        it.shopid?.let { shopId ->
                            UserManager.shopeeShopId = shopId.toLong()
                        }
                    }
                    // The caller resumes inside the background coroutine, after the `UserManager`
                    // fields have been written, so it sees the updated name and shop id.
                    continuation.resume(response)
                }
            } else {
                LogManager.error(LOG_TAG) {
                    "onSuccess() >>> response.code not OK, " +
                            "code[${response.errcode}]"
                }

                // A response with a non-NONE code is passed through unchanged, so `isSuccess`
                // reports false.
                continuation.resume(response)
            }
        }
    }

    companion object {
        private const val LOG_TAG = "[ShopeeLogin]GetUserInfoFlow"
    }
}
