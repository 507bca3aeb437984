package blocktask

import taskinfo.TaskInfo

/** A main-thread block as the watchdog saw it: when the blocked message began and its stack. */
class BlockIssue(val lastBeginUptime: Long, val stack: String) : TaskInfo("block")
