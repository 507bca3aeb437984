/*
 * Connects to the core server over TCP and wraps the outcome as a FlowResult. fire() succeeds at
 * once when CoreServer already reports a connection. Otherwise it runs fireImpl() on the calling
 * thread, or on CoreServerLoginManager.dispatcher when called from the main looper. fireImpl()
 * checks the network, then calls CoreServer.connect(). On any failure it logs, tracks the event
 * and returns a failure result. fire() must run before isSuccess() or getValue(), since both read
 * result.
 */
package foody.vn.deliverynow.login.flow

import android.os.Looper
import com.pellavio.base.monitor.BizNameExt
import com.pellavio.base.monitor.constant.BizName
import com.ixtefen.tcpcore.exception.TCPError
import com.dalveren.android.log.impl.error
import com.dalveren.android.log.impl.info
import com.dalveren.android.log.impl.warn
import com.dalveren.app.network.CoreServer
import core.AppContextHolder
import foody.vn.deliverynow.boussole.Boussole
import foody.vn.deliverynow.boussole.BoussoleCode
import foody.vn.deliverynow.login.bussiness.CoreServerLoginManager
import kotlinx.coroutines.withContext
import app.network6.NetworkChecker

class TcpConnectFlow : FlowResult<TcpConnectResult> {

    /**
     * Set only by fire(); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var result: TcpConnectResult

    suspend fun fire(): FlowResult<TcpConnectResult> {
        result = if (CoreServer.isConnected()) {
            warn(TAG) { "fireImpl() >>> core server already connected" }
            TcpConnectResult.success()
        } else if (Looper.myLooper() != Looper.getMainLooper()) {
            fireImpl()
        } else {
            // connect off the main thread
            withContext(CoreServerLoginManager.dispatcher) { fireImpl() }
        }
        return this
    }

    private suspend fun fireImpl(): TcpConnectResult {
        if (!NetworkChecker.isNetworkConnected(AppContextHolder.getContext())) {
            error(TAG) { "fire() >>> network not available" }
            BizNameExt.track(BizName.BUYER_TO_C_LOGIN, "1")
            return TcpConnectResult(TCPError.TIMEOUT.ordinal, "network not available")
        }
        // runCatching turns a thrown exception into a failed Result, so getOrNull() yields null
        // and the else branch handles it like a false return.
        val connectResult = runCatching {
            CoreServer.connect()
        }
        if (connectResult.getOrNull() == true) {
            warn(TAG) { "fireImpl() >>> core server connect success" }
            return TcpConnectResult.success()
        } else {
            val msg =
                "fail to connect to core server due to sth reason:" + connectResult.exceptionOrNull()
            info(TAG) { "fireImpl() >>> $msg" }
            Boussole.errorWithCode(
                BoussoleCode.LOGIN_ERROR_CORE_SERVER_TCP, "tcp connection failure", msg,
                type = "tcp"
            )
            BizNameExt.track(BizName.BUYER_TO_C_LOGIN, "1")
            // Every failure path, including no network, uses the TIMEOUT ordinal as its code,
            // whatever the real cause was.
            return TcpConnectResult(TCPError.TIMEOUT.ordinal, msg)
        }
    }

    /**
     * Success means the code equals the NONE ordinal, which is the code TcpConnectResult.success()
     * sets.
     */
    override fun isSuccess() = TCPError.NONE.ordinal == result.code

    override fun getValue() = result

    companion object {
        const val TAG = "[ShopeeLogin]TcpConnectFlow"
    }
}
