package com.dalveren.react.sdk.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalveren.react.sdk.log.ReactLog;

import java.util.Map;

/**
 * wrap a shared GSON instance and JSON parser
 */
@SuppressWarnings("unused")
public class GsonUtil {
  public static final String EMPTY_JSON_OBJECT = "{}";
  public static final String EMPTY_JSON_ARRAY = "[]";

  private static final String TAG = "GsonUtil";
  public static final Gson GSON = new Gson();
  public static final JsonParser GSON_PARSER = new JsonParser();

  /**
   * Malformed input is logged and yields null instead of throwing; callers must handle null.
   */
  public static <T> T fromJson(String json, Class<T> cl) {
    try {
      return GSON.fromJson(json, cl);
    } catch (Throwable e) {
      ReactLog.e(TAG, "fromJson error", e);
    }
    return null;
  }

  public static JsonObject parse(String json) {
    if (json == null) {
      return null;
    }
    try {
      // Valid JSON that is not an object (array, primitive) also fails here and returns null.
      return GSON_PARSER.parse(json).getAsJsonObject();
    } catch (Throwable e) {
      ReactLog.e(TAG, "parse error", e);
    }
    return null;
  }

  /**
   * Parses the param map to a {@link JsonObject}
   *
   * <p>A key-value pair will be added if the key is not null or empty and the value is not null.
   * Numbers, booleans, characters, strings and {@link JsonElement}s are added as they are; any
   * other value is added by its toString()
   *
   * @param map the param map to parse
   * @return the result object, or null if the map is null or has no valid entry
   */
  public static JsonObject parseParamMap(Map<String, ?> map) {
    if (map == null) {
      return null;
    }
    // Stays null until a valid entry appears, so an empty or all-invalid map returns null, not {}.
    JsonObject root = null;
    for (Map.Entry<String, ?> entry : map.entrySet()) {
      String key = entry.getKey();
      Object value = entry.getValue();
      if (!TextUtils.isEmpty(key) && value != null) {
        if (root == null) {
          root = new JsonObject();
        }
        // Typed branches keep numbers and booleans as JSON primitives rather than quoted strings.
        if (value instanceof Number) {
          root.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
          root.addProperty(key, (Boolean) value);
        } else if (value instanceof Character) {
          root.addProperty(key, (Character) value);
        } else if (value instanceof String) {
          root.addProperty(key, (String) value);
        } else if (value instanceof JsonElement) {
          // JSON elements are nested as is instead of being stringified.
          root.add(key, (JsonElement) value);
        } else {
          // Fallback stores the text form, so nested maps or lists become strings.
          root.addProperty(key, value.toString());
        }
      }
    }
    return root;
  }
}
