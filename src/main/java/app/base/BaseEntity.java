package app.base;

import api.model.JsonParser;

/**
 * Base of the JSON entities the media bridge receives; parses through the shared Gson instance.
 */
public class BaseEntity {
    public static <T> T fromJson(String json, Class<T> cls) {
        return JsonParser.gson.fromJson(json, cls);
    }
}
