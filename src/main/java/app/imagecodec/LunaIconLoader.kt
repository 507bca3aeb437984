/*
 * Reads the raw icon resource, condenses its bytes to 16 and returns 16 characters of their Base64
 * encoding.
 */
package app.imagecodec

import android.content.Context

object LunaIconLoader {

  fun loadEncodedIcon(context: Context): String {
    return context.resources.openRawResource(R.raw.luna_icon)
      .readBytes()
      .let(ImageEncoder::condenseBytes)
      .let(ImageEncoder::encodeInterleaved)
  }

}
