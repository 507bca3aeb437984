package net.prilenor;

import com.google.gson.JsonObject;

/**
 * Holds a raw string and a JsonObject element, read through getters.
 */
public class NavigateAppRlRequest {

    public String raw;

    public JsonObject element;

    public String getRaw() {
        return raw;
    }

    public JsonObject getElement() {
        return element;
    }

}
