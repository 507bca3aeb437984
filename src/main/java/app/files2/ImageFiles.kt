/*
 * Creates a uniquely named empty .jpg file with a timestamped prefix in a Pictures folder, under
 * the external cache when available and the internal cache otherwise.
 */
package app.files2

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun Context.createImageFile(): File {
  // Create an image file name
  val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
  val storageDir: File = File(externalCacheDir ?: cacheDir, "Pictures").apply {
    if (!exists()) {
      mkdirs()
    }
  }
  return File.createTempFile(
    "IMG_${timeStamp}_",
    ".jpg",
    storageDir
  )
}
