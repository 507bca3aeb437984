/*
 * Converts ConfigMonitorExtraInfo to and from a JSON object with the keys time_offset, push_token,
 * push_channel, log_ids and apm_crash_enable. read walks the object one key at a time and keeps a
 * nullable local for each known key. It builds the result only after the object ends. Any key that
 * is absent, null or of an unexpected token type takes the value found on a freshly constructed
 * default instance. write emits all five keys in a fixed order, and both directions hand log_ids
 * to one shared list adapter.
 */
package com.dalveren.apm.base.api.configmonitor

import apmconfig.ConfigMonitorExtraInfo
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import mr.a
import mr.b

/**
 * Nullable type adapter for [ConfigMonitorExtraInfo].
 */
internal class ConfigMonitorExtraInfoTypeAdapter(private val gson: Gson) : TypeAdapter<ConfigMonitorExtraInfo>() {
    /**
     * Built lazily on first access, so gson.n runs only when log_ids is first read as an array or
     * on the first write.
     */
    private val lazyArrayListLongTypeAdapter by lazy {
        gson.n<ArrayList<Long>>(object : lr.a<ArrayList<Long>>() {})
    }

    private val arrayListLongTypeAdapter: TypeAdapter<ArrayList<Long>>
        get() = lazyArrayListLongTypeAdapter

    override fun read(reader: a): ConfigMonitorExtraInfo? {
        // A JSON null in place of the whole object yields null rather than a default-filled
        // instance.
        if (reader.U() == JsonToken.NULL) {
            reader.M()
            return null
        }
        reader.e()

        var timeOffset: Long? = null
        var pushToken: String? = null
        var pushChannel: Int? = null
        var logIds: ArrayList<Long>? = null
        var apmCrashEnable: Boolean? = null

        while (reader.o()) {
            // Unknown or missing keys are skipped
            when (reader.G()) {
                "time_offset" -> {
                    // Each known key accepts one token type; on NULL the local stays unset, and
                    // any other token goes to m0() with the local also unset.
                    when (reader.U()) {
                        JsonToken.NUMBER -> {
                            reader.E().also { timeOffset = it }
                        }
                        JsonToken.NULL -> reader.M()
                        else -> reader.m0()
                    }
                }
                "push_token" -> {
                    when (reader.U()) {
                        JsonToken.STRING -> {
                            reader.P().also { pushToken = it }
                        }
                        JsonToken.NULL -> reader.M()
                        else -> reader.m0()
                    }
                }
                "push_channel" -> {
                    when (reader.U()) {
                        JsonToken.NUMBER -> {
                            reader.C().also { pushChannel = it }
                        }
                        JsonToken.NULL -> reader.M()
                        else -> reader.m0()
                    }
                }
                "log_ids" -> {
                    when (reader.U()) {
                        JsonToken.BEGIN_ARRAY -> {
                                // The list adapter reads the whole array, while log_ids given as a
                                // string or number keeps the default list.
                                arrayListLongTypeAdapter.read(reader)
                                    .also { logIds = it }
                        }
                        JsonToken.NULL -> reader.M()
                        else -> reader.m0()
                    }
                }
                "apm_crash_enable" -> {
                    when (reader.U()) {
                        JsonToken.BOOLEAN -> reader.y().also { apmCrashEnable = it }
                        JsonToken.NULL -> reader.M()
                        else -> reader.m0()
                    }
                }
                else -> reader.m0()
            }
        }
        reader.l()

        // default only supplies fallbacks, e.g. {"push_channel":3,"time_offset":null} yields
        // pushChannel 3 and every other field, timeOffset included, at its default.
        val default = ConfigMonitorExtraInfo()
        return ConfigMonitorExtraInfo().also {
            it.timeOffset = timeOffset ?: default.timeOffset
            it.pushToken = pushToken ?: default.pushToken
            it.pushChannel = pushChannel ?: default.pushChannel
            it.logIds = logIds ?: default.logIds
            it.apmCrashEnable = apmCrashEnable ?: default.apmCrashEnable
        }
    }

    override fun write(writer: b, value: ConfigMonitorExtraInfo?) {
        // A null value is written with writer.y() and no object is opened.
        if (value == null) {
            writer.y()
            return
        }
        writer.i()
        // Every key name is written on each call, whatever its value, and this sequence is the key
        // order in the output.
        writer.s("time_offset")
        writer.W(value.timeOffset)
        writer.s("push_token")
        writer.d0(value.pushToken)
        writer.s("push_channel")
        writer.c0(value.pushChannel)
        writer.s("log_ids")
        arrayListLongTypeAdapter.write(writer, value.logIds)
        writer.s("apm_crash_enable")
        writer.f0(value.apmCrashEnable)
        writer.l()
    }
}
