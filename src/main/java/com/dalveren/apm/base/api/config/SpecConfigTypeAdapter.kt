/*
 * Converts SpecConfig to and from JSON through Gson's streaming reader and writer, using
 * snake_case keys for its four properties. Writing emits all four keys in a fixed order and hands
 * the nested task_config map to a Gson adapter for HashMap<String, BaseModuleConfig>. Reading
 * accepts a JSON null root and skips unknown keys and mistyped values. Any property that was
 * absent, null or mistyped is filled from a newly constructed SpecConfig.
 */
package com.dalveren.apm.base.api.config

import config.SpecConfig
import moduleconfig.BaseModuleConfig
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class SpecConfigTypeAdapter(private val gson: Gson) : TypeAdapter<SpecConfig?>() {
  /**
   * The map adapter is fetched from gson only on first use of task_config, so constructing this
   * adapter does not query gson.
   */
  private val taskConfigLazy = lazy {
    gson.getAdapter(object : TypeToken<HashMap<String, BaseModuleConfig>?>() {})
  }
  private val taskConfigAdapter by taskConfigLazy

  override fun write(writer: JsonWriter, specConfig: SpecConfig?) {
    if (specConfig == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("sdk_enable")
    writer.value(specConfig.sdkEnable)
    writer.name("disable_tasks")
    writer.value(specConfig.disableTasks)
    writer.name("config_keep_time")
    writer.value(specConfig.configKeepTime)
    writer.name("task_config")
    taskConfigAdapter.write(writer, specConfig.taskConfig)
    writer.endObject()
  }

  override fun read(reader: JsonReader): SpecConfig? {
    val jsonToken = reader.peek()
    if (jsonToken == JsonToken.NULL) {
      reader.nextNull()
      return null
    }

    // A holder stays null unless its key arrives with the expected token; other tokens are
    // consumed by skipValue so the loop stays aligned on the next name. A number that does not fit
    // a long, such as 1.5, makes nextLong throw instead.
    var sdkEnable: Boolean? = null
    var disableTasks: Long? = null
    var configKeepTime: Long? = null
    var taskConfig: HashMap<String, BaseModuleConfig>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      val nextName = reader.nextName()
      when (nextName) {
        "sdk_enable" -> {
          val value = reader.peek()
          if (value == JsonToken.BOOLEAN) {
            sdkEnable = reader.nextBoolean()
          } else if (value == JsonToken.NULL) {
            reader.nextNull()
          } else {
            reader.skipValue()
          }
        }
        "disable_tasks" -> {
          val value = reader.peek()
          if (value == JsonToken.NUMBER) {
            disableTasks = reader.nextLong()
          } else if (value == JsonToken.NULL) {
            reader.nextNull()
          } else {
            reader.skipValue()
          }
        }
        "config_keep_time" -> {
          val value = reader.peek()
          if (value == JsonToken.NUMBER) {
            configKeepTime = reader.nextLong()
          } else if (value == JsonToken.NULL) {
            reader.nextNull()
          } else {
            reader.skipValue()
          }
        }
        "task_config" -> {
          val value = reader.peek()
          if (value == JsonToken.BEGIN_OBJECT) {
            taskConfig = taskConfigAdapter.read(reader)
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

    // Example: input {"sdk_enable":false,"disable_tasks":"3"} gives sdkEnable false. disableTasks
    // is a string there, so it is skipped; it, configKeepTime and taskConfig take the values
    // SpecConfig() starts with.
    val default = SpecConfig()
    return SpecConfig().apply {
      this.sdkEnable = sdkEnable ?: default.sdkEnable
      this.disableTasks = disableTasks ?: default.disableTasks
      this.configKeepTime = configKeepTime ?: default.configKeepTime
      this.taskConfig = taskConfig ?: default.taskConfig
    }
  }
}
