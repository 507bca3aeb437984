/*
 * Holds one Gson and one JsonParser shared by all navigation code, plus empty JSON literals.
 */
package app.navigator.core;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonHelper2 {
    /**
     * Shared and mutable, so replacing it changes every conversion done through it.
     */
    public static Gson gson = new Gson();
    public static JsonParser jsonParser = new JsonParser();
    public static String emptyJsonObject = "{}";
    public static String emptyJsonArray = "[]";

    /** Builds a JsonObject from a JSON string; a null string builds null. */
    public static class Builder {
        private final String json;

        private Builder(String json) {
            this.json = json;
        }

        public static Builder of(String json) {
            return new Builder(json);
        }

        public JsonObject build() {
            // A non-object JSON string makes getAsJsonObject throw.
            return json == null ? null : jsonParser.parse(json).getAsJsonObject();
        }
    }
}
