/*
 * Base type for beans that convert to and from JSON through the shared Gson instance.
 */
package app.navigator.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class JsonBean {

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return JsonHelper2.gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(JsonObject json, Class<T> classOfT) {
        return JsonHelper2.gson.fromJson(json, classOfT);
    }

    public String toJson() {
        return JsonHelper2.gson.toJson(this);
    }

    /**
     * Throws if the bean serialises to anything other than a JSON object.
     */
    public JsonObject toJsonObject() {
        JsonElement el = JsonHelper2.gson.toJsonTree(this);
        return el.getAsJsonObject();
    }
}
