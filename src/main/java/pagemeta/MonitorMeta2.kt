package pagemeta

import java.util.concurrent.ConcurrentHashMap

/**
 * The pages the activity monitor measures, keyed by the activity's hashCode: their lifecycle marks
 * and their customized steps by name; currentPageCode is the page created last.
 */
class MonitorMeta2 private constructor() {
    val pageCycles: MutableMap<Int, PageCycle2> = ConcurrentHashMap()
    val customizedMaps: MutableMap<Int, HashMap<String, CustomizedRecord>> = ConcurrentHashMap()

    @Volatile
    var currentPageCode: Int = 0

    companion object {
        val instance = MonitorMeta2()
    }
}
