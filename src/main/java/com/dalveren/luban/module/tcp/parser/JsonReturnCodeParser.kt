/*
 * Extracts an integer return code from a JSON response body by matching its top-level keys against
 * a configurable list of names. A lazily built Gson routes ResponseBody reads through a streaming
 * adapter. The adapter reads only the matched key's value and skips every other value unparsed.
 */
package com.dalveren.luban.module.tcp.parser

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.dalveren.luban.base.logger.LLog

open class JsonReturnCodeParser(
    private val codeKey: List<String>
) {

    val gsonParser: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(ResponseBody::class.java, ReturnCodeAdapter(codeKey))
            .create()
    }

    /**
     * Parse failures, such as a non-object body or a non-numeric code value, are logged and yield
     * null. A body with no matching key also gives null.
     */
    fun parseReturnCode(respBody: String): Int? = try {
        gsonParser.fromJson(respBody, ResponseBody::class.java)
    } catch (error: Throwable) {
        LLog.logInfo("DefaultReturnCodeParser", "[parse] fail: ${error.message}")
        null
    }?.code

    /////////////////////////////////////////////////////////////////////////
    // TypeAdapter
    /////////////////////////////////////////////////////////////////////////
    //region TypeAdapter

    private data class ResponseBody(
        val code: Int? = null
    )

    private class ReturnCodeAdapter(private val codeKey: List<String>) : TypeAdapter<ResponseBody>() {

        override fun write(out: JsonWriter, value: ResponseBody?) {}

        override fun read(input: JsonReader): ResponseBody {
            var code: Int? = null

            input.beginObject()

            while (input.hasNext()) {
                val childName = input.nextName()

                // Matching ignores case, and only the first match counts. For example, with keys
                // [code, errcode], the body {"errcode":5,"Code":7} yields 5, because code is
                // already set when "Code" is reached.
                if (code == null && codeKey.any {
                        it.equals(childName, ignoreCase = true)
                    }) {
                    code = input.nextInt()
                } else {
                    input.skipValue()
                }
            }

            input.endObject()

            return ResponseBody(code)
        }

    }

    //endregion

    companion object
}
