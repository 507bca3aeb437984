/*
 * Converts between JSON text and Java objects through one shared Gson instance. Each parse or
 * serialization failure becomes a null or empty result instead of an exception.
 */
package com.dalveren.cronet.lib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;

public class JsonHelper {
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static <T> T toBean(String json, Class<T> cls) {
        T t = null;
        // Null or empty json, a null class, and any Gson failure all give null, so callers cannot
        // tell a bad payload from a missing one.
        if (!TextUtils.isEmpty(json) && cls != null) {
            try {
                t = gson.fromJson(json, cls);
            } catch (Exception ignored) {
            }
        }
        return t;
    }

    public static String toJson(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> ArrayList<T> toList(String str, Class<T> cls) {
        ArrayList arrayList = new ArrayList();
        try {
            // Null or non-array input throws inside the try and returns an empty list; if a later
            // element fails to map, the elements already converted are still returned.
            Iterator<JsonElement> it = new JsonParser().parse(str).getAsJsonArray().iterator();
            while (it.hasNext()) {
                arrayList.add(gson.fromJson(it.next(), cls));
            }
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        }
    }
}
