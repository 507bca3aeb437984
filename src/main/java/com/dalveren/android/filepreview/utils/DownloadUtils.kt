/*
 * Streams an HTTP response body to disk through AtomicFile and returns a file Uri for the saved
 * file. Returns null when the body is missing or an IOException occurs.
 */
package com.dalveren.android.filepreview.utils

import android.net.Uri
import android.util.Log
import androidx.core.util.AtomicFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.JvmStatic
import okhttp3.ResponseBody

object DownloadUtils {
  
  /** Write [src] to file system located by [pathName] */
  @JvmStatic
  fun saveToFile(src: ResponseBody?, pathName: String): Uri? {
    // A null body yields null without creating or touching the file.
    if (src == null) {
      return null
    }
    var input: InputStream? = null
    // AtomicFile writes to a separate file and swaps it in only on finishWrite, so an interrupted
    // download never replaces the file at pathName with partial data.
    val output = AtomicFile(File(pathName))
    var fos: FileOutputStream? = null
    try {
      val buf = ByteArray(4096)
      var read: Int
      input = src.byteStream()
      fos = output.startWrite()
      while (input.read(buf).also { read = it } != -1) {
        fos.write(buf, 0, read)
      }
      output.finishWrite(fos)
      return Uri.fromFile(output.baseFile)
    } catch (e: IOException) {
      Log.e("DownloadUtils", "download error", e)
      // Discards the partial write; fos is nulled so the finally block does not commit it.
      if (fos != null) {
        output.failWrite(fos)
        fos = null
      }
    } finally {
      input?.close()
      if (fos != null) {
        output.finishWrite(fos)
      }
    }
    return null
  }
}
