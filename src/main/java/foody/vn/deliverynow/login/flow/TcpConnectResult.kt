/*
 * Carries a TCP connect outcome as an integer code with an optional message. success() sets the
 * code from TCPError.NONE.ordinal, while isOk() compares it against Errcode.OK.value instead.
 */
package foody.vn.deliverynow.login.flow

import com.ixtefen.tcpcore.exception.TCPError
import com.dalveren.protocol.action.Errcode

class TcpConnectResult(val code: Int, val msg: String? = null) {

    override fun toString(): String {
        return "code[$code] msg:$msg"
    }

    fun isOk() = code == Errcode.OK.value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TcpConnectResult) return false

        if (code != other.code) return false
        if (msg != other.msg) return false

        return true
    }

    override fun hashCode(): Int {
        // The code is used directly as the starting hash, and a null msg adds 0.
        var result = code
        result = 31 * result + (msg?.hashCode() ?: 0)
        return result
    }

    companion object {
        fun success() = TcpConnectResult(TCPError.NONE.ordinal)
    }
}
