package zz

import taskinfo.TaskInfo

/**
 * The memory ceiling report: type 0 is the periodic one without numbers, type 1 a heap over the
 * ceiling with its heap use, mapped memory, PSS (bytes) and the zipped heap dump.
 */
class MemoryCeilingReport : TaskInfo("memory_ceiling") {
    var type: Int = 0
    var heapSize: Long = 0L
    var heapRate: Double = 0.0
    var mappedBytes: Long = 0L
    var pss: Long = 0L
    var filePath: String = ""
}
