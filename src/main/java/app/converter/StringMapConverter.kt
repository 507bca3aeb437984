package app.converter

import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.safelyFromJson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class StringMapConverter {

    /**
     * Returns null when the JSON cannot be parsed, instead of throwing.
     */
    fun parseMap(value: String): HashMap<String, String>? {
        val mapType: Type = object : TypeToken<HashMap<String, String>?>() {}.type
        return Gsons.defaultGson.safelyFromJson<HashMap<String, String>>(value, mapType)
    }

    fun formatMap(list: HashMap<String, String>?): String? {
        // Writes the map as JSON so parseMap can read it back;
        // a null map gives "".
        return list?.let { Gsons.defaultGson.toJson(it) } ?: ""
    }
}
