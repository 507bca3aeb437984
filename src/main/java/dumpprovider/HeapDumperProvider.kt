package dumpprovider

import android.os.Debug
import heapdump.HeapDumper
import java.io.File

/** The heap dumper of this build: the framework's Debug.dumpHprofData. */
object HeapDumperProvider {
    fun create(): HeapDumper? = object : HeapDumper {
        override fun dump(path: String): HeapDumper.DumpResult {
            Debug.dumpHprofData(path)
            return HeapDumper.DumpResult(File(path).length() > 0, path)
        }
    }
}
