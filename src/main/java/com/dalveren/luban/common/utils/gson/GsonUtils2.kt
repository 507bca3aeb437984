/*
 * Serializes and parses JSON with two shared Gson instances that both skip transient and static
 * fields; the second also writes fields whose value is null.
 */
package com.dalveren.luban.common.utils.gson

import com.google.gson.GsonBuilder
import java.lang.reflect.Modifier

object GsonUtils2 {

    private val gson = GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC).create()
    private val gsonSerializeNulls =
        GsonBuilder().serializeNulls().excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC).create()

    /**
     * Unlike the toJson methods, this does not catch parse errors, so they reach the caller.
     */
    fun <T> fromJson(src: String, clazz: Class<T>): T = gson.fromJson(src, clazz)

    fun toJson(src: Any?): String {
        return try {
            gson.toJson(src)
        } catch (e: Throwable) {
            ""
        }
    }
    fun toJsonSerializeNulls(src: Any?): String {
        return try {
            gsonSerializeNulls.toJson(src)
        } catch (e: Throwable) {
            ""
        }
    }
}
