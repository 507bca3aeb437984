/*
 * Reads a whole file at a path and returns it as a JPEG data URI, Base64-encoded with the Android
 * DEFAULT flags. An empty path or any exception yields an empty string.
 */
package app.util.image

import android.util.Base64
import java.io.File
import java.io.FileInputStream

class Base64ImageEncoder {
    companion object {
        val instance = Base64ImageEncoder()
    }

    fun readJpegAsDataUri(path: String): String {
        if (path.isEmpty()) {
            return ""
        }


        try {
            val file = File(path)
            val fileInputStream = FileInputStream(file)
            // The buffer size comes from file.length() narrowed to Int.
            val size = file.length().toInt()
            val bytes = ByteArray(size)
            fileInputStream.read(bytes)
            fileInputStream.close()
            val base64String = Base64.encodeToString(bytes, Base64.DEFAULT)

            return "data:image/jpeg;base64," + base64String
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

}
