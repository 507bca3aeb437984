/*
 * Reads and writes BaseModuleConfig as a JSON object whose four scalar settings are all JSON
 * strings, plus a filter array of strings and an other map of string pairs. The writer emits every
 * key, writing filter element by element and passing other to a lazily fetched Gson adapter for
 * HashMap<String, String>. The reader returns null for a JSON null root and skips unknown keys and
 * any value whose token type does not match. Each missing, null or mismatched field is replaced
 * with the value from a default BaseModuleConfig.
 */
package com.dalveren.apm.base.api.config.module.base

import moduleconfig.BaseModuleConfig
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class BaseModuleConfigTypeAdapter(private val gson: Gson) : TypeAdapter<BaseModuleConfig?>() {
  /**
   * Fetched from gson only on first access, the first time an other value is written or read.
   */
  private val otherLazy = lazy {
    gson.getAdapter(object : TypeToken<HashMap<String, String>?>() {})
  }
  private val otherAdapter by otherLazy

  override fun write(writer: JsonWriter, baseModuleConfig: BaseModuleConfig?) {
    if (baseModuleConfig == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("repeat_interval")
    writer.value(baseModuleConfig.repeatInterval)
    writer.name("threshold")
    writer.value(baseModuleConfig.threshold)
    writer.name("report_sampling_rate")
    writer.value(baseModuleConfig.reportSamplingRate)
    writer.name("report_max_times")
    writer.value(baseModuleConfig.reportMaxTimes)
    writer.name("filter")
    // filter is always written as an array, so an empty list becomes [] rather than being omitted.
    writer.beginArray()
    for (i in baseModuleConfig.filter) {
      writer.value(i)
    }
    writer.endArray()
    writer.name("other")
    otherAdapter.write(writer, baseModuleConfig.other)
    writer.endObject()
  }

  override fun read(reader: JsonReader): BaseModuleConfig? {
    val jsonToken = reader.peek()
    if (jsonToken == JsonToken.NULL) {
      reader.nextNull()
      return null
    }

    // All four scalar settings are read only from STRING tokens. A numeric token such as
    // "threshold": 5 is skipped and threshold falls back to the default, while "threshold": "5" is
    // kept as the text 5.
    var repeatInterval: String? = null
    var threshold: String? = null
    var reportSamplingRate: String? = null
    var reportMaxTimes: String? = null
    var filter: MutableList<String>? = null
    var other: HashMap<String, String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      val nextName = reader.nextName()
      when (nextName) {
        "repeat_interval" -> {
          val value = reader.peek()
          if (value == JsonToken.STRING) {
            repeatInterval = reader.nextString()
          } else if (value == JsonToken.NULL) {
            reader.nextNull()
          } else {
            reader.skipValue()
          }
        }
        "threshold" -> {
          val value = reader.peek()
          if (value == JsonToken.STRING) {
            threshold = reader.nextString()
          } else if (value == JsonToken.NULL) {
            reader.nextNull()
          } else {
            reader.skipValue()
          }
        }
        "report_sampling_rate" -> {
          val value = reader.peek()
          if (value == JsonToken.STRING) {
            reportSamplingRate = reader.nextString()
          } else if (value == JsonToken.NULL) {
            reader.nextNull()
          } else {
            reader.skipValue()
          }
        }
        "report_max_times" -> {
          val value = reader.peek()
          if (value == JsonToken.STRING) {
            reportMaxTimes = reader.nextString()
          } else if (value == JsonToken.NULL) {
            reader.nextNull()
          } else {
            reader.skipValue()
          }
        }
        "filter" -> {
          val value = reader.peek()
          if (value == JsonToken.BEGIN_ARRAY) {
            // Only string elements are kept: ["a", null, 3, "b"] becomes [a, b]. An empty array
            // yields an empty list, which replaces the default instead of falling back to it.
            val tmpList = mutableListOf<String>()
            reader.beginArray()
            while (reader.hasNext()) {
              val value1 = reader.peek()
              if (JsonToken.STRING == value1) {
                tmpList.add(reader.nextString())
              } else if (value1 == JsonToken.NULL) {
                reader.nextNull()
              } else {
                reader.skipValue()
              }
            }
            reader.endArray()
            filter = tmpList
          } else if (value == JsonToken.NULL) {
            reader.nextNull()
          } else {
            reader.skipValue()
          }
        }
        "other" -> {
          val value = reader.peek()
          if (value == JsonToken.BEGIN_OBJECT) {
            other = otherAdapter.read(reader)
          } else if (value == JsonToken.NULL) {
            reader.nextNull()
          } else {
            reader.skipValue()
          }
        }
        else -> reader.skipValue()
      }
    }
    reader.endObject()
    // The default instance supplies only fields whose holders are still null after the loop.
    val default = BaseModuleConfig()
    return BaseModuleConfig().apply {
      this.repeatInterval = repeatInterval ?: default.repeatInterval
      this.threshold = threshold ?: default.threshold
      this.reportSamplingRate = reportSamplingRate ?: default.reportSamplingRate
      this.reportMaxTimes = reportMaxTimes ?: default.reportMaxTimes
      this.filter = filter ?: default.filter
      this.other = other ?: default.other
    }
  }
}
