/*
 * Wraps the shared GsonHolder instance, so malformed JSON yields null plus an info log under the
 * media_sdk tag instead of a JsonSyntaxException.
 */
package app.media.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import jsonutil.GsonHolder;

public class GsonParser {
    public static <T> T fromJsonElement(JsonElement element, Class<T> classOfT) {
        try {
            return GsonHolder.gson.fromJson(element, classOfT);
        } catch (JsonSyntaxException e) {
            MediaLog.logInfo("media_sdk", e.toString());
            return null;
        }
    }

    public static <T> T fromJsonString(String text, Class<T> classOfT) {
        try {
            // Gson also returns null, with no exception, for a null or empty string.
            return GsonHolder.gson.fromJson(text, classOfT);
        } catch (JsonSyntaxException e) {
            MediaLog.logInfo("media_sdk", e.toString());
            return null;
        }
    }
}
