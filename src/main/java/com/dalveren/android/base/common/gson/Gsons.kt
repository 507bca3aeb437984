package com.dalveren.android.base.common.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.error

object Gsons {

    /**
     * Plain Gson with no adapters, so a malformed value fails the whole parse.
     */
    val DEFAULT: Gson by lazy { GsonBuilder().create() }

    /** The app's Gson: the type-safe one, so a bad primitive falls back to its default. */
    @get:JvmName("defaultGsonValue")
    val defaultGson: Gson get() = TYPE_SAFE

    fun getDefaultGson(): Gson = TYPE_SAFE

    val gson: Gson get() = TYPE_SAFE

    val instance: Gsons get() = this

    // Primitives and strings fall back to a default value instead of failing the whole parse
    private val TYPE_SAFE by lazy {
        // Only primitive number and boolean types plus String are covered, so boxed Int? fields
        // keep Gson's stock handling.
        GsonBuilder()
            .registerTypeAdapter(
                Int::class.javaPrimitiveType,
                SafeParseAdapter<Int>({ writer, i -> writer.value(i) }, { reader -> reader.nextString().toInt() }, 0)
            )
            .registerTypeAdapter(
                Long::class.javaPrimitiveType,
                SafeParseAdapter<Long>({ writer, l -> writer.value(l) }, { reader -> reader.nextString().toLong() }, 0)
            )
            .registerTypeAdapter(
                Boolean::class.javaPrimitiveType,
                SafeParseAdapter<Boolean>({ writer, b -> writer.value(b) }, { reader -> reader.nextBoolean() }, false)
            )
            .registerTypeAdapter(
                Double::class.javaPrimitiveType,
                SafeParseAdapter<Double>(
                    { writer, d -> writer.value(d) },
                    { reader -> reader.nextString().toDouble() },
                    0.0
                )
            )
            .registerTypeAdapter(
                Float::class.javaPrimitiveType,
                SafeParseAdapter<Float>({ writer, f -> writer.value(f) }, { reader -> reader.nextString().toFloat() }, 0F)
            )
            .registerTypeAdapter(
                String::class.java,
                SafeParseAdapter<String>({ writer, s -> writer.value(s) }, { reader -> reader.nextString() }, "")
            )
            .create()
    }

    class SafeParseAdapter<T>(
        private val writeVal: (JsonWriter, T) -> Unit,
        private val readVal: (JsonReader) -> T,
        private val defVal: T
    ) : TypeAdapter<T>() {
        override fun write(out: JsonWriter, value: T?) {
            value?.also {
                writeVal(out, value)
            } ?: kotlin.run {
                // A null value is written as the default, so null serializes as 0, false or ""
                // rather than JSON null.
                writeVal(out, defVal)
            }
        }

        override fun read(reader: JsonReader): T {
            // A JSON null yields the default instead of a Kotlin null, so non-null primitive
            // fields never end up holding null.
            return if (reader.peek() == JsonToken.NULL) {  // The same as what Gson did, but DEFAULT here
                reader.nextNull()
                return defVal
            } else {
                // Something about us may be crash
                try {
                    // A token of the wrong kind is skipped, so the reader moves past the value;
                    // e.g. "abc" for an Int logs and returns 0.
                    readVal.invoke(reader)
                } catch (e: Throwable) {
                    error("Gsons") { "[read] $defVal cause handle error: ${e.message}" }
                    if (e is IllegalStateException) reader.skipValue()
                    defVal
                }
            }
        }
    }
}
