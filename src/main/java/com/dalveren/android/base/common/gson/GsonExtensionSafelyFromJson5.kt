/*
 * Function object converting an already parsed JsonElement tree to the stored Type with the
 * captured Gson, without reparsing any text.
 */
package com.dalveren.android.base.common.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class GsonExtensionSafelyFromJson5(gsonResult: Gson, typeOfT: Type) :
    (JsonElement) -> Any {
    private val gson = gsonResult

    private val typeOfT = typeOfT

    override fun invoke(json: JsonElement): Any = gson.fromJson(json, this.typeOfT)
}
