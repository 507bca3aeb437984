package com.dalveren.android.base.common.gson

import com.google.gson.Gson

/** Parses this JSON text into T with the app's Gson; null when the text is null or can't be parsed. */
inline fun <reified T> String?.safelyGsonBean(): T? = Gsons.getDefaultGson().safelyGsonBean<T>(this)

/** Parses json into T with this Gson; null when json is null or can't be parsed. */
inline fun <reified T> Gson.safelyGsonBean(json: String?): T? = safelyFromJson<T>(json)
