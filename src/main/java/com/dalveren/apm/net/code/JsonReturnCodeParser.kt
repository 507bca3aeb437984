/*
 * Pulls an integer return code out of a JSON response body. The code is read from the first
 * top-level key that matches any configured name, ignoring case. A Gson instance built through
 * LazyFactory carries a custom adapter for ResponseBody. Malformed input is logged and gives null
 * rather than an exception.
 */
package com.dalveren.apm.net.code

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.extension.LazyFactory

open class JsonReturnCodeParser(private val codeKeys: List<String>) {
    private val gsonLazy = LazyFactory.create<Gson> {
        GsonBuilder().apply {
            registerTypeAdapter(ResponseBody::class.java, ReturnCodeAdapter(codeKeys))
        }.create()
    }

    val gson: Gson by gsonLazy

    /**
     * An empty body makes fromJson return null. A non-object body or a non-integer code throws,
     * which is caught here. In every such case the result is null.
     */
    fun parseReturnCode(respBody: String): Int? {
        val resp = try {
            gson.fromJson(respBody, ResponseBody::class.java)
        } catch (t: Throwable) {
            ApmLog.i("DefaultReturnCodeParser", "[parse] fail: ${t.message}")
            null
        }
        return resp?.code
    }

    data class ResponseBody(
        val code: Int? = null
    )

    class ReturnCodeAdapter(private val codeKeys: List<String>) : TypeAdapter<ResponseBody>() {
        override fun write(out: JsonWriter, value: ResponseBody?) { return }

        /**
         * Example: with codeKeys ["code","ret"], the body {"Ret":5,"code":7} gives 5. "Ret"
         * matches first, and once code is set, the later "code" value is skipped. Nested objects
         * are never searched.
         */
        override fun read(input: JsonReader): ResponseBody? {
            var code: Int? = null
            input.beginObject()
            while (input.hasNext()) {
                val name = input.nextName()
                // Only the first matching key (case-insensitive) is taken
                if (code == null && codeKeys.any { it.equals(name, true) }) {
                    code = input.nextInt()
                    continue
                } else {
                    input.skipValue()
                }
            }
            input.endObject()
            return ResponseBody(code)
        }
    }
}
