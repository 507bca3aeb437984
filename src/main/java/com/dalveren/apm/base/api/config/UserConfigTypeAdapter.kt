/*
 * Serializes UserConfig to JSON and parses it back with Gson's streaming API, mapping
 * encryption_mode, sdk_enable, enable_tasks and task_config onto its properties. The writer always
 * emits those four keys, delegating task_config to a Gson-supplied adapter for HashMap<String,
 * BaseModuleConfig>. The reader returns null for a JSON null, ignores unrecognized keys and
 * wrongly typed values, and takes any missing value from a default UserConfig.
 */
package com.dalveren.apm.base.api.config

import config.UserConfig
import moduleconfig.BaseModuleConfig
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class UserConfigTypeAdapter(private val gson: Gson) : TypeAdapter<UserConfig?>() {
  /**
   * Deferred with lazy, so gson is asked for the map adapter only when a task_config value is
   * first handled.
   */
  private val taskConfigLazy = lazy {
    gson.getAdapter(object : TypeToken<HashMap<String, BaseModuleConfig>?>() {})
  }
  private val taskConfigAdapter by taskConfigLazy

  override fun write(writer: JsonWriter, userConfig: UserConfig?) {
    if (userConfig == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("encryption_mode")
    writer.value(userConfig.encryptionMode)
    writer.name("sdk_enable")
    writer.value(userConfig.sdkEnable)
    writer.name("enable_tasks")
    writer.value(userConfig.enableTasks)
    writer.name("task_config")
    taskConfigAdapter.write(writer, userConfig.taskConfig)
    writer.endObject()
  }

  override fun read(reader: JsonReader): UserConfig? {
    val jsonToken = reader.peek()
    if (jsonToken == JsonToken.NULL) {
      reader.nextNull()
      return null
    }

    // Nulls here mean not supplied; only a matching token overwrites them. encryption_mode uses
    // nextInt, so a number like 1.5 or one beyond the int range throws NumberFormatException
    // rather than falling back.
    var encryptionMode: Int? = null
    var sdkEnable: Boolean? = null
    var enableTasks: Long? = null
    var taskConfig: HashMap<String, BaseModuleConfig>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      val nextName = reader.nextName()
      when (nextName) {
        "encryption_mode" -> {
          val value = reader.peek()
          if (value == JsonToken.NUMBER) {
            encryptionMode = reader.nextInt()
          } else if (value == JsonToken.NULL) {
            reader.nextNull()
          } else {
            reader.skipValue()
          }
        }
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
        "enable_tasks" -> {
          val value = reader.peek()
          if (value == JsonToken.NUMBER) {
            enableTasks = reader.nextLong()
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

    // For {"enable_tasks":7,"task_config":[]} the result has enableTasks 7. The array given for
    // task_config is skipped, so taskConfig, encryptionMode and sdkEnable come from the default
    // instance.
    val default = UserConfig()
    return UserConfig().apply {
      this.encryptionMode = encryptionMode ?: default.encryptionMode
      this.sdkEnable = sdkEnable ?: default.sdkEnable
      this.enableTasks = enableTasks ?: default.enableTasks
      this.taskConfig = taskConfig ?: default.taskConfig
    }
  }
}
