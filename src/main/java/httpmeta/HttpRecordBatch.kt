package httpmeta

import netinfo.NetInfo
import taskinfo.TaskInfo

/** The HTTP requests recorded since the last report, reported together under the okhttp task. */
class HttpRecordBatch : TaskInfo("okhttp") {
    private var records: List<NetInfo> = emptyList()

    fun setRecords(records: List<NetInfo>) {
        this.records = records
    }

    fun getRecords(): List<NetInfo> = records
}
