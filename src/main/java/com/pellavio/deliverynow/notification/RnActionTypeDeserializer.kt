/*
 * Gson deserializer that reads a JSON number as an action type; a null element or a number without
 * a matching constant becomes UNKNOWN through fromValue.
 */
package com.pellavio.deliverynow.notification

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class RnActionTypeDeserializer : JsonDeserializer<EnumPayloadActionType> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): EnumPayloadActionType {
        return EnumPayloadActionType.fromValue(json?.asInt)
    }
}
