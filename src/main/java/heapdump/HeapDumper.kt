package heapdump

/** Writes the Java heap to an hprof file. */
interface HeapDumper {
    fun dump(path: String): DumpResult

    class DumpResult(private val succeeded: Boolean, private val filePath: String) {
        fun succeeded(): Boolean = succeeded
        fun filePath(): String = filePath
    }
}
