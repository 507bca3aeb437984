/*
 * Turns a JSON stream into untyped Kotlin values by recursing on each token, so nested arrays and
 * objects become lists and insertion-ordered maps. Writing goes back through Gson's built-in
 * Object adapter instead.
 */
package foody.vn.deliverynow.react.modules.tracking.util

import android.util.MalformedJsonException
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads JSON into plain lists, maps, strings, numbers (Long or Double), booleans and nulls.
 * Writing is delegated to Gson's default adapter for Object.
 */
class ObjectTypeAdapter : TypeAdapter<Any?>() {

    /**
     * A separate default Gson instance supplies the writer, so serialization does not use the
     * reading rules below.
     */
    private val delegate = Gson().getAdapter(Any::class.java)

    override fun read(reader: JsonReader): Any? {
        return when (reader.peek()) {
            JsonToken.BEGIN_ARRAY -> {
                val list: MutableList<Any?> = ArrayList()
                reader.beginArray()
                while (reader.hasNext()) {
                    list.add(read(reader))
                }
                reader.endArray()
                list
            }
            JsonToken.BEGIN_OBJECT -> {
                val map: MutableMap<String, Any?> = LinkedTreeMap()
                reader.beginObject()
                while (reader.hasNext()) {
                    // A duplicate key overwrites the earlier value while keeping that key's
                    // original position in the map.
                    map[reader.nextName()] = read(reader)
                }
                reader.endObject()
                map
            }
            JsonToken.STRING -> reader.nextString()
            JsonToken.NUMBER -> {
                // Numbers are read as text and tried as Long first: "42" gives 42L, while "1.5" or
                // "1e3" fails that parse and becomes a Double.
                val number = reader.nextString()
                try {
                    number.toLong()
                } catch (e: NumberFormatException) {
                    try {
                        val d = java.lang.Double.valueOf(number)
                        // A value such as 1e400 overflows to Infinity; unless the reader is
                        // lenient, it is rejected rather than returned.
                        if ((d.isInfinite() || d.isNaN()) && !reader.isLenient) {
                            throw MalformedJsonException("JSON forbids NaN and infinities: $d")
                        }
                        d
                    } catch (e: NumberFormatException) {
                        throw JsonParseException("Cannot parse $number", e)
                    }
                }
            }
            JsonToken.BOOLEAN -> reader.nextBoolean()
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            else -> throw IllegalStateException()
        }
    }

    override fun write(writer: JsonWriter, value: Any?) {
        delegate.write(writer, value)
    }
}
