package localimage

import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Root folders that hold local copies of bundled images, keyed by the image file name they serve.
 */
object LocalImageIndex {
    val rootDirs: MutableMap<String, File> = ConcurrentHashMap()

    fun findRootKey(fileName: String): String? {
        return if (rootDirs.containsKey(fileName)) fileName else null
    }
}
