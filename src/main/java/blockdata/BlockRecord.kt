package blockdata

import a30.LooperSample
import taskinfo.TaskInfo

/** The block report: how long the main thread was blocked, where, and the device's state then. */
class BlockRecord : TaskInfo("block") {
    var stack: String = ""
    var page: String = ""
    var cpuRate: Float = 0f
    var fdCount: Int = 0
    var threadCount: Int = 0
    var pssMemory: Long = 0L
    var totalMemory: Long = 0L
    var freeMemory: Long = 0L
    var duration: Long = 0L
    var looperSample: LooperSample? = null
}
