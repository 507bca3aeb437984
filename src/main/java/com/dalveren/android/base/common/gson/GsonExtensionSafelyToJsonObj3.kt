/*
 * Function object producing a JsonObject by streaming a byte array through an InputStreamReader,
 * in the platform default charset, into JsonParser; a top-level value that is not an object
 * throws.
 */
package com.dalveren.android.base.common.gson

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayInputStream
import java.io.InputStreamReader

internal class GsonExtensionSafelyToJsonObj3(content: ByteArray) : (ByteArray) -> JsonObject {
  private val content = content

  // Parses the captured content rather than the argument.
  override fun invoke(it: ByteArray): JsonObject =
    JsonParser.parseReader(InputStreamReader(ByteArrayInputStream(content))).asJsonObject
}
