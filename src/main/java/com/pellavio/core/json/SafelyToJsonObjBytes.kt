package com.pellavio.core.json

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayInputStream
import java.io.InputStreamReader

class SafelyToJsonObjBytes(private val content: ByteArray) : (ByteArray) -> JsonObject {
    // Parses the captured content rather than the passed bytes.
    override fun invoke(bytes: ByteArray): JsonObject {
        // The bytes argument is ignored, so every call parses the same content and returns an
        // equal object.
        return JsonParser.parseReader(InputStreamReader(ByteArrayInputStream(content))).asJsonObject
    }
}
