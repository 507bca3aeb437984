/*
 * Holds one shared default Gson plus the literal texts of an empty JSON object and array.
 */
package api.model;

import com.google.gson.Gson;

public class JsonParser {
    public static Gson gson = new Gson();

    public static String emptyJsonObject = "{}";
    public static String emptyJsonArray = "[]";
}
