/*
 * Disconnects from the core server and reports the outcome as a FlowResult whose value is Unit.
 * fire() calls fireImpl() directly off the main thread, or switches to
 * CoreServerLoginManager.dispatcher when called on the main looper, then returns itself.
 */
package foody.vn.deliverynow.login.flow

import android.annotation.SuppressLint
import android.os.Looper
import com.dalveren.android.log.impl.debug
import com.dalveren.app.network.CoreServer
import foody.vn.deliverynow.login.bussiness.CoreServerLoginManager
import kotlinx.coroutines.withContext

class TcpDisconnectFlow : FlowResult<Unit> {


    @SuppressLint("WrongThread")
    suspend fun fire(): FlowResult<Unit> {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // disconnect off the main thread
            withContext(CoreServerLoginManager.dispatcher) {
                fireImpl()
            }
        } else {
            fireImpl()
        }
        return this
    }


    private suspend fun fireImpl() {
        debug(TAG) { "fireImpl() >>> invoke core server disconnect" }
        // Any exception thrown here propagates out of fire(), and the second debug line is not
        // reached.
        CoreServer.disconnect(false)
        debug(TAG) { "fireImpl() >>> core server disconnected" }
    }

    /**
     * Fixed at true, because a disconnect that returns at all is treated as done; a throwing
     * disconnect never reaches a caller of this method.
     */
    override fun isSuccess(): Boolean {
        return true
    }


    fun onFire() {
    }

    override fun getValue() {
        onFire()
    }


    companion object {
        const val TAG = "[ShopeeLogin]TcpDisconnectFlow"
    }
}
