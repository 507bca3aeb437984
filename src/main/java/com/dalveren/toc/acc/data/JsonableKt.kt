/*
 * Converts any Jsonable into a Gson JsonObject tree using JsonHelper2's shared gson.
 */
@file:JvmName("JsonableKt")

package com.dalveren.toc.acc.data

import com.google.gson.JsonObject
import app.navigator.core.JsonHelper2

fun Jsonable.toJsonObject(): JsonObject {
    return JsonHelper2.gson.toJsonTree(this).getAsJsonObject()
}
