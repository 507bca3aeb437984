/*
 * Shrinks images behind content URIs and saves them again as JPEG files, returning the new file
 * URIs as strings. For each URI, resizeImage opens one descriptor and reads the bounds. It then
 * decodes with a power-of-two sample size, rotates by EXIF orientation, scales the long side to
 * 1000 and compresses. The options from getBitmapOptions are mutated by decodeBitmap, so bounds
 * must be read first.
 */
package com.pellavio.core.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Size
import androidx.core.net.toUri
import androidx.core.util.component1
import androidx.core.util.component2
import app.files2.createImageFile
import com.pellavio.core.coroutines.parallelMap
import com.dalveren.foody.common.threads.AppDispatchers
import kotlinx.coroutines.withContext
import exif.ExifReader
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.FileOutputStream

/** Resize image in background thread */
class ResizeImageUtils(val context: Context) {

  /**
   * Doubles the sample size until both halved sides are below 2000; 4000x3000 becomes 2000x1500,
   * then 1000x750, returning 4.
   */
  private fun calculateInSampleSize(options: BitmapFactory.Options): Int {
    val maxSize = 2000
    var height = options.outHeight
    var width = options.outWidth
    var inSampleSize = 1
    while (height >= maxSize || width >= maxSize) {
      height /= 2
      width /= 2
      inSampleSize *= 2
    }
    return inSampleSize
  }

  private fun getOrientationMatrix(fd: FileDescriptor): Matrix {
    val exifInterface = ExifReader(fd)
    val matrix = Matrix()
    // EXIF orientation values: 1 = normal, 6 = 90°, 3 = 180°, 8 = 270°
    val orientation = exifInterface.getInt("Orientation", 1)
    // Any other value, including the default 1, keeps the identity matrix and leaves the image
    // unrotated.
    when (orientation) {
      6 -> {
        matrix.postRotate(90F)
      }
      3 -> {
        matrix.postRotate(180F)
      }
      8 -> {
        matrix.postRotate(270F)
      }
    }
    return matrix
  }

  private suspend fun compressAndSaveBitmap(bitmap: Bitmap): Uri {
    return withContext(AppDispatchers.computation()) {
      val imageFile = context.createImageFile()
      // The stream is closed by use before the URI is returned.
      FileOutputStream(imageFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
      return@withContext imageFile.toUri()
    }
  }

  suspend fun resize(path: List<Uri>): List<String> =
      try {
        // An exception from any single image discards every result and yields an empty list.
        path.parallelMap { resizeImage(it).toString() }
      } catch (e: Exception) {
        emptyList()
      }

  /**
   * Compute the target destination size of the original image that will be resized
   *
   * @param srcHeight original image height
   * @param srcWidth original image width
   */
  private fun computeTargetSize(srcHeight: Int, srcWidth: Int): Size {
    var height: Int = srcHeight
    var width: Int = srcWidth
    val promiseSize = 1000F
    val xFactor = srcWidth / promiseSize
    val yFactor = srcHeight / promiseSize
    // Only images whose longer side exceeds 1000 shrink, keeping aspect ratio; for width 3000 and
    // height 2000, xFactor 3 beats yFactor 2, giving 1000 by 666.
    if (srcHeight > promiseSize || srcWidth > promiseSize) {
      if (xFactor > yFactor) {
        height = (srcHeight / xFactor).toInt()
        width = promiseSize.toInt()
      } else {
        width = (srcWidth / yFactor).toInt()
        height = promiseSize.toInt()
      }
    }
    return Size(width, height)
  }

  private suspend fun createScaledBitmap(
      fd: FileDescriptor,
      bitmapOptions: BitmapFactory.Options
  ): Bitmap {
    return withContext(AppDispatchers.computation()) {
      val decodeBitmap = decodeBitmap(fd, bitmapOptions)
      val bitmap =
          Bitmap.createBitmap(
              decodeBitmap,
              0,
              0,
              bitmapOptions.outWidth,
              bitmapOptions.outHeight,
              getOrientationMatrix(fd),
              false,
          )
      // Uses the rotated bitmap, so a 90° turn has already swapped the sides; arguments follow the
      // height-then-width parameter order.
      val (width, height) = computeTargetSize(bitmap.height, bitmap.width)
      Bitmap.createScaledBitmap(bitmap, width, height, false)
    }
  }

  private suspend fun getBitmapOptions(fd: FileDescriptor): BitmapFactory.Options {
    return withContext(AppDispatchers.io()) {
      val bitmapOptions = BitmapFactory.Options()
      // This decode only fills outWidth and outHeight, without allocating pixels.
      bitmapOptions.inJustDecodeBounds = true
      BitmapFactory.decodeFileDescriptor(fd, null, bitmapOptions)
      bitmapOptions
    }
  }

  /** Handle expensive operation, is the operation of computing the size ETC .. do on IO thread */
  @Throws(FileNotFoundException::class)
  private suspend fun resizeImage(uri: Uri): Uri {
    return withContext(AppDispatchers.io()) {
      // All three steps run inside use, so the descriptor stays open for them; a null descriptor
      // throws here.
      context.contentResolver.openFileDescriptor(uri, "r")!!.use { pfd ->
        val bitmapOptions = getBitmapOptions(pfd.fileDescriptor)
        val scaledBitmap = createScaledBitmap(pfd.fileDescriptor, bitmapOptions)
        compressAndSaveBitmap(scaledBitmap)
      }
    }
  }

  private suspend fun decodeBitmap(
      fd: FileDescriptor,
      bitmapOptions: BitmapFactory.Options
  ): Bitmap {
    return withContext(AppDispatchers.io()) {
      // The sample size is set from the bounds before the flag is cleared; otherwise the full-size
      // image would be decoded.
      bitmapOptions.inSampleSize = calculateInSampleSize(bitmapOptions)
      bitmapOptions.inJustDecodeBounds = false
      BitmapFactory.decodeFileDescriptor(fd, null, bitmapOptions)
    }
  }

  companion object
}
