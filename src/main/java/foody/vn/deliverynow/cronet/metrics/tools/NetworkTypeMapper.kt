/*
 * Maps the active network's NetType to an integer code, one per listed case. The result is -1 when
 * there is no active network info, the type can't be read, or the type is not listed.
 */
package foody.vn.deliverynow.cronet.metrics.tools

import com.dalveren.apm.solmevan.status.NetType
import core.AppContextHolder
import app.solmevan.getNetType
import app.network8.NetworkUtils2

object NetworkTypeMapper {
    fun getNetworkTypeCode(): Int {
        return NetworkUtils2.getActiveNetworkInfo(AppContextHolder.context)
            ?.getNetType()
            ?.run {
                when (this) {
                    NetType.NONE -> 0
                    NetType.M_2G -> 5
                    NetType.M_3G -> 6
                    NetType.M_4G -> 7
                    NetType.M_5G -> 8
                    NetType.WIFI -> 2
                    NetType.UNKNOWN -> 4
                    else -> null
                }
            }
            ?: -1
    }
}
