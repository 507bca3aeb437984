package app.navigator.core;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

/**
 * Shared Gson instances and literal empty JSON strings used by the navigator.
 */
public class JsonHelper2 {
    public static Gson gson = new Gson();
    public static JsonParser jsonParser = new JsonParser();
    public static String emptyJsonObject = "{}";
    public static String emptyJsonArray = "[]";
}
