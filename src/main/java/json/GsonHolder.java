package json;

import com.google.gson.Gson;

import json.gson.GsonProvider;

/**
 * The shared Gson of the media code, read as a field; it is the one GsonProvider builds.
 */
public final class GsonHolder {
    public static final Gson gson = GsonProvider.getGson();

    public static final Gson GSON = gson;

    private GsonHolder() {
    }
}
