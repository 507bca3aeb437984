/*
 * Keeps a shared Gson instance and the JSON text for an empty object and an empty array.
 */
package video.config;

import com.google.gson.Gson;

public class ConfigDefaults {

    public static Gson gson = new Gson();
    public static String emptyJsonObject = "{}";
    public static String emptyJsonArray = "[]";
}
