package app.imagecodec

import android.util.Base64
import kotlin.experimental.and
import kotlin.experimental.inv

object ImageEncoder {

  // Splits the input into 16 equal slices; each yields the inverted AND of its first and last byte.
  fun condenseBytes(imgArr: ByteArray): ByteArray {
    // Needs at least 16 input bytes; below that slices are empty and sample[0] throws. With 100
    // bytes, sampleSize is 6 and bytes 96..99 are ignored.
    val sampleSize = imgArr.size / 16
    return ByteArray(16) {
      val sample = imgArr.sliceArray(sampleSize * it until sampleSize * (it + 1))
      (sample[0] and sample[sample.size - 1]).inv()
    }
  }

  // Takes 16 characters of the Base64 string, alternating between its start and its end.
  fun encodeInterleaved(arr: ByteArray): String {
    // 16 input bytes give 24 Base64 characters, so the 8 reads from each end never cross.
    val encoded = Base64.encodeToString(arr, Base64.NO_WRAP)
    var i = 0
    var j = encoded.length - 1
    var count = 0
    return buildString {
      while (count < 16) {
        // Order is index 0, last, 1, last-1, and so on, until 16 characters are taken.
        this.append(encoded[i++])
        count++

        if (count < 16) {
          this.append(encoded[j--])
          count++
        }
      }
    }
  }

}
