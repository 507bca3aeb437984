/*
 * Holds what is known about one Java crash: thread, exception name and message, an OOM flag, heap
 * and VM ratios, and descriptor and thread counts.
 */
package app.crash

data class JavaCrashOomInfo(
    val eventType: Int = 1022,
    var threadName: String = "",
    var exceptionName: String = "",
    var exceptionMsg: String = "",
    var isOOM: Boolean = false,
    var heapRatio: Float = 0F,
    var vmRatio: Float = 0F,
    var fdCount: Int = 0,
    var threadCount: Int = 0,
) {
    /**
     * Replaces the generated data-class text with a fixed field order under the label
     * "JavaCrashOOM(", so log output keeps a stable shape.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("JavaCrashOOM(")
        sb.append("eventType=$eventType, ")
        sb.append("threadName=$threadName, ")
        sb.append("exceptionName=$exceptionName, ")
        sb.append("exceptionMsg=$exceptionMsg, ")
        sb.append("isOOM=$isOOM, ")
        sb.append("heapRatio=$heapRatio, ")
        sb.append("vmRatio=$vmRatio, ")
        sb.append("fdCount=$fdCount, ")
        sb.append("threadCount=$threadCount)")
        return sb.toString()
    }
}
