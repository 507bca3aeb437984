/*
 * Keeps registries of adapters and factories and builds three shared Gson instances from them.
 * DEFAULT is plain, COMMON gets the common adapters, and SPECIAL_FOR_ARRAY gets the array adapters
 * plus all factories. The built instances are lazy, so each one is created once from whatever has
 * been registered at its first access. Every registration must therefore happen before that first
 * access.
 */
package com.pellavio.core.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.TypeAdapterFactory
import java.lang.reflect.Type

object GsonHelper {
    private val commonAdapters = hashMapOf<Type, Any>()
    private val arrayAdapters = hashMapOf<Type, Any>()
    private val typeAdapterFactories = arrayListOf<TypeAdapterFactory>()

    @JvmStatic
    val DEFAULT by lazy {
        Gson()
    }

    @JvmStatic
    fun getDefaultGson(): Gson = DEFAULT

    @JvmStatic
    fun getCommonGson(): Gson = COMMON

    @JvmStatic
    fun getArrayGson(): Gson = SPECIAL_FOR_ARRAY

    @JvmStatic
    val COMMON by lazy {
        GsonBuilder().apply {
            commonAdapters.forEach { (t, a) ->
                registerTypeAdapter(t, a)
            }
        }.create()
    }

    @JvmStatic
    val SPECIAL_FOR_ARRAY by lazy {
        GsonBuilder().apply {
            arrayAdapters.forEach { (t, a) ->
                registerTypeAdapter(t, a)
            }
            typeAdapterFactories.forEach {
                registerTypeAdapterFactory(it)
            }
        }.create()
    }

    fun addTypeAdapterFactory(factory: TypeAdapterFactory): GsonHelper {
        // Duplicates, judged by equals, are skipped so the same factory reaches Gson only once.
        if (!typeAdapterFactories.contains(factory)) {
            typeAdapterFactories.add(factory)
        }
        return this
    }

    fun registerCommonAdapter(type: Type, adapter: Any): GsonHelper {
        // The map is keyed by type, so a second adapter for the same type replaces the first.
        commonAdapters[type] = adapter
        return this
    }

    fun registerArrayAdapter(type: Type, adapter: Any): GsonHelper {
        arrayAdapters[type] = adapter
        return this
    }

    fun parseJsonObject(jsonString: String?): JsonObject = JsonParser.parseString(jsonString).asJsonObject

    /**
     * Reading COMMON here builds it if it has not been built yet, fixing the common adapters to
     * those registered so far.
     */
    fun <T> toJsonObject(obj: T): JsonObject = COMMON.toJsonTree(obj).asJsonObject
}
