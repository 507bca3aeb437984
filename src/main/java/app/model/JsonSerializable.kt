/*
 * Gives subclasses toJson through GsonHelper2, which returns an empty string when serialization
 * yields null.
 */
package app.model

import com.dalveren.luban.base.gson.GsonHelper2

abstract class JsonSerializable {
    fun toJson() : String {
        return GsonHelper2.toJson(this) ?: ""
    }
}
