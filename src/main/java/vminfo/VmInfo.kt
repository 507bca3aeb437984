package vminfo

import taskinfo.TaskInfo

/** Virtual memory of a 32-bit process: bytes mapped and their share of the 4 GiB address space. */
class VmInfo : TaskInfo("resource") {
    var mappedBytes: Long = 0L
    var mappedProportion: Double = 0.0
}
