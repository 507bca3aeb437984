package uploader

import com.dalveren.apm.base.log.ApmLog
import report.ReportInfo
import java.util.concurrent.LinkedBlockingDeque

/**
 * Queue of reports waiting for the report channel. When it is full the oldest report is dropped.
 */
object ReportUploader {
    private const val CAPACITY = 200

    val pending = LinkedBlockingDeque<ReportInfo>(CAPACITY)

    fun upload(info: ReportInfo) {
        while (!pending.offerLast(info)) {
            pending.pollFirst()
        }
        ApmLog.d("ReportUploader", "[upload] ${info.taskInfo.name}")
    }
}
