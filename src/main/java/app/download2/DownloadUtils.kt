/*
 * Streams an HTTP response body into a file through AtomicFile, so the destination only changes
 * after the whole body is written. It returns a file Uri for the written file, or null when the
 * body is null or an IOException occurs.
 */
package app.download2

import android.net.Uri
import android.util.Log
import androidx.core.util.AtomicFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.ResponseBody

object DownloadUtils {
  @JvmStatic
  fun downloadFile(body: ResponseBody?, pathName: String): Uri? {
    if (body == null) return null
    val destinationFile = File(pathName)
    val atomicFile = AtomicFile(destinationFile)
    var inputStream: InputStream? = null
    var atomicFileStream: FileOutputStream? = null
    try {
      val buffer = ByteArray(4 * 1024)
      var read: Int
      inputStream = body.byteStream()
      atomicFileStream = atomicFile.startWrite()
      // Copies in 4 KB chunks until read returns -1 at the end of the stream.
      while (inputStream.read(buffer).also { read = it } != -1) {
        atomicFileStream.write(buffer, 0, read)
      }
      atomicFile.finishWrite(atomicFileStream)
      // Clearing the reference tells the finally block that the write was committed, so failWrite
      // is skipped on success.
      atomicFileStream = null
      val newFile = atomicFile.baseFile
      return Uri.fromFile(newFile)
    } catch (e: IOException) {
      Log.e("DownloadUtils", "download error", e)
      return null
    } finally {
      inputStream?.close()
      // Runs only when the try block did not commit the stream, and discards the partial file.
      atomicFileStream?.let(atomicFile::failWrite)
    }
  }
}
