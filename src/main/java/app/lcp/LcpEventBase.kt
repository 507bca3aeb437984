/*
 * Abstract monitor event fixed to the LCP type, carrying render time, report source, the
 * serialized LCP sequence and the from/to page names, settable only inside the module.
 */
package app.lcp

import app.monitor2.EventInfo
import com.dalveren.luban.common.model.MonitorEventType

abstract class LcpEventBase : EventInfo(MonitorEventType.LCP) {

    /**
     * 渲染耗时
     */
    var lcpUserTime: Double = 0.0
        internal set

    /**
     * 上报源
     */
    var reportSource: Double = 0.0
        internal set

    /**
     * lcp当次PageLoading的过程中产生的lcp序列化信息.
     */
    var lcpSequenceInfo = ""
        internal set

    var fromPage = ""
        internal set
    var toPage = ""
        internal set

}
