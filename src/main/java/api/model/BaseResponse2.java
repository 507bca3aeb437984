/*
 * Gives response models a JSON round trip through the one shared Gson in JsonParser. The static
 * fromJson methods read a string or a parsed tree into a given class, and each instance can write
 * itself back out.
 */
package api.model;

import com.google.gson.JsonObject;

public abstract class BaseResponse2 {
    public static <T> T fromJson(String json, Class<T> cls) {
        return JsonParser.gson.fromJson(json, cls);
    }

    public static <T> T fromJson(JsonObject jsonObject, Class<T> cls) {
        return JsonParser.gson.fromJson(jsonObject, cls);
    }

    public String toJson() {
        return JsonParser.gson.toJson(this);
    }

    public JsonObject toJsonObject() {
        // Throws IllegalStateException if the tree is not a JSON object, for example when this
        // instance serializes to null or a primitive.
        return JsonParser.gson.toJsonTree(this).getAsJsonObject();
    }
}
