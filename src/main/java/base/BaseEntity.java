package base;

import com.google.gson.JsonObject;

import java.io.Serializable;

import json.GsonHolder;

/**
 * Common base of the JSON entities exchanged with the chat and configuration servers.
 */
public class BaseEntity implements Serializable {

    /** This entity as a JSON object, its fields by name (page arguments are handed on so). */
    public JsonObject toJsonObject() {
        return GsonHolder.gson.toJsonTree(this).getAsJsonObject();
    }
}
