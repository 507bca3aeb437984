package failure

import com.dalveren.luban.api.network.okhttp.data.NetInfo
import java.io.IOException

/**
 * Writes why a call failed into its NetInfo: the exception's message (its class name when it has
 * none) and the exception's class as the cause.
 */
object FailureRecorder {
    fun record(ioe: IOException, netInfo: NetInfo) {
        netInfo.errorMessage = ioe.message ?: ioe.javaClass.name
        netInfo.errorCause = ioe.javaClass.name
    }
}
