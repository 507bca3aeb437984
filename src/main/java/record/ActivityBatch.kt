package record

import taskinfo.TaskInfo

/** The page loads the activity monitor reports together. */
class ActivityBatch : TaskInfo("activity") {
    var activityRecords: List<ActivityRecord> = emptyList()
}
