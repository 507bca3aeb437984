package e00

import taskinfo.TaskInfo

/** The FPS report: the records of every page and scene since the last report. */
class FpsPageAggregate : TaskInfo("fps") {
    private val pageRecords: MutableList<FpsRecord> = ArrayList()

    fun getPageRecords(): MutableList<FpsRecord>? = pageRecords
}
