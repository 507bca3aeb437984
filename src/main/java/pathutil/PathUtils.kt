package pathutil

import java.io.File

object PathUtils {
    /**
     * A folder path with single separators and one at the end, so names can be appended to it:
     * "/data//cache" becomes "/data/cache/".
     */
    fun normalize(path: String): String {
        val single = path.replace(Regex("${Regex.escape(File.separator)}+"), File.separator)
        return if (single.endsWith(File.separator)) single else single + File.separator
    }
}
