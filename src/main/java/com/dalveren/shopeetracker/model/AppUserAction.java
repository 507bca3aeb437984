/*
 * Holds one app user action as a Gson JSON object that callers fill through chained add calls and
 * read back as a JSON string, always reporting action type 0. The same object is kept for the
 * instance's whole life, so each add changes what getActionData and getJsonObject return.
 */
package com.dalveren.shopeetracker.model;

import com.google.gson.JsonObject;

@Deprecated
public class AppUserAction extends UserAction {
    private final JsonObject jsonObject;

    /**
     * Passes 0 as the timestamp, so actions made through create carry a zero time.
     */
    private AppUserAction() {
        super(0);
        jsonObject = new JsonObject();
    }

    public AppUserAction add(String key, int v) {
        jsonObject.addProperty(key, v);
        return this;
    }

    public AppUserAction add(String key, String v) {
        jsonObject.addProperty(key, v);
        return this;
    }

    /**
     * Keeps the caller's JsonObject itself, so later add calls write into that caller-owned
     * object.
     */
    public AppUserAction(long ts, JsonObject jsonObject) {
        super(ts);
        this.jsonObject = jsonObject;
    }

    public AppUserAction add(String key, Boolean v) {
        jsonObject.addProperty(key, v);
        return this;
    }

    public static AppUserAction create() {
        return new AppUserAction();
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getActionData() {
        // Serializes the current properties at call time, so adds made after an earlier call show
        // up in the next one.
        return jsonObject.toString();
    }

    public JsonObject getJsonObject() {
        return jsonObject;
    }
}
