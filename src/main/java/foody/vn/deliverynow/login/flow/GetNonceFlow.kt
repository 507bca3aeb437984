/*
 * Fetches a login nonce through ShopeeLoginSDKHelper and exposes the outcome as a FlowResult.
 * fire() runs fireImpl(), stores the NonceResult in a lateinit field and returns the flow itself,
 * so getValue() and isSuccess() read that stored result and must be called only after fire() has
 * completed. fireImpl() checks the device network and the core server connection first, then maps
 * the SDK response to a NonceResult that carries either an error code alone or an OK code with a
 * non-empty nonce.
 */
package foody.vn.deliverynow.login.flow

import android.content.Context
import android.os.Bundle
import core.AppContextHolder
import com.ixtefen.tcpcore.exception.TCPError
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalveren.android.log.impl.LogManager
import com.dalveren.app.network.CoreServer
import com.dalveren.protocol.action.Errcode
import foody.vn.deliverynow.login.bussiness.ShopeeLoginSDKHelper
import app.network6.NetworkChecker
import com.google.gson.annotations.SerializedName

class GetNonceFlow(private val context: Context) : FlowResult<GetNonceFlow.NonceResult> {
    /**
     * errorMsg has no getter and is read only by equals, hashCode and toString.
     */
    class NonceResult(
        @SerializedName("error")
        private val error: Int? = null,
        @SerializedName("nonce")
        private val nonce: String? = null,
        @SerializedName("error_msg")
        private val errorMsg: String? = null
    ) {
        fun getError(): Int? {
            return error
        }

        fun getNonce(): String? {
            return nonce
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NonceResult) return false
            if (error != other.error) return false
            if (nonce != other.nonce) return false
            if (errorMsg != other.errorMsg) return false
            return true
        }

        /**
         * Mixes the same three fields that equals compares, with null counted as 0, so equal
         * results hash alike.
         */
        override fun hashCode(): Int {
            var result = error?.hashCode() ?: 0
            result = 31 * result + (nonce?.hashCode() ?: 0)
            result = 31 * result + (errorMsg?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "error:" + this.error + "\nnonce:" + this.nonce + "\nerror_msg:" + this.errorMsg
        }
    }

    /**
     * Reading this before fire() finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var result: NonceResult

    override fun getValue(): NonceResult {
        return result
    }

    override fun isSuccess(): Boolean {
        // A null error code never equals the ordinal, so results without a code count as failure.
        return TCPError.NONE.ordinal == result.getError()
    }

    suspend fun fire(): FlowResult<NonceResult> {
        result = fireImpl()
        return this
    }

    fun getContext(): Context {
        return context
    }

    private suspend fun fireImpl(): NonceResult {
        // The offline and server-down checks return the TIMEOUT ordinal without calling the SDK.
        if (!NetworkChecker.isNetworkConnected(AppContextHolder.getContext())) {
            LogManager.error(TAG) { "fireImpl() >>> network not available" }
            return NonceResult(error = TCPError.TIMEOUT.ordinal, errorMsg = "network is not connect")
        }

        val serverConnected = CoreServer.serverConnected()
        if (!serverConnected) {
            LogManager.error(TAG) { "fireImpl() >>> core server not connected" }
            return NonceResult(error = TCPError.TIMEOUT.ordinal, errorMsg = "coreserver is not connect")
        }

        val request = ShopeeLoginSDKHelper.login(context)
        if (request != null) {
            // A null response or a null error skips both branches and ends at the UNKNOWN result
            // below.
            val errorCode: Int? = (request.error)?.toInt()
            if (errorCode != null) {
                LogManager.debug(TAG) { "loginResponse errorCode " + errorCode }
                // A non-OK code is sent to the get_nonce_failed analytics event under the
                // errorCode key and returned as is, with no nonce.
                if (errorCode != Errcode.OK.value) {
                    LogManager.info(TAG) { "get nonce failed " + errorCode }
                    Bundle().also {
                        it.putInt("errorCode", errorCode)
                        FirebaseAnalytics.getInstance(AppContextHolder.getContext())
                            .logEvent("get_nonce_failed", it)
                    }
                    return NonceResult(error = errorCode)
                }

                val nonce = request.data?.nonce
                // An OK code with a null or empty nonce is not treated as success; it falls
                // through to UNKNOWN.
                if (nonce != null && nonce.length > 0) {
                    return NonceResult(error = Errcode.OK.value, nonce = nonce)
                }

                LogManager.info(TAG) { "get nonce errorCode=0, but nonce is empty." }
            }
        }

        return NonceResult(error = Errcode.UNKNOWN.value)
    }

    companion object {
        private const val TAG: String = "[ShopeeLogin]ClientStatsFlow"
    }

}
