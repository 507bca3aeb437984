package tcpmeta

import netinfo.NetInfo
import taskinfo.TaskInfo

/** The TCP (renvivia) requests recorded since the last report, reported together. */
class TcpRecordBatch : TaskInfo("renvivia") {
    private var records: List<NetInfo> = emptyList()

    fun setRecords(records: List<NetInfo>) {
        this.records = records
    }
}
