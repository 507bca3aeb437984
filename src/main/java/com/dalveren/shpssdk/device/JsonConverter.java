/*
 * Converts arbitrary objects into org.json values, recursing through nested structures.
 * toJsonValue picks the case: JSON types, boxed primitives and strings pass through; collections
 * and arrays become JSONArray; maps become JSONObject; classes from two decoded package prefixes
 * become their toString; any other object is read by reflection through its RenamedMember fields.
 * The public methods turn the result into a string, each with its own fallback for null or
 * failure.
 */
package com.dalveren.shpssdk.device;

import android.text.TextUtils;

import com.dalveren.shpssdk.annotation.RenamedMember;
import com.dalveren.shpssdk.codec.StringCodec;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {
    /**
     * Keys are cast to String, so a non-String key throws ClassCastException. That exception is
     * not a JSONException, so it reaches toJsonValue's catch and the whole map becomes null. Null
     * keys are skipped, and null values drop the key, because JSONObject.put removes a name whose
     * value is null.
     */
    private static JSONObject mapToJson(Map map) {
        if (map == null) {
            return null;
        }

        JSONObject json = new JSONObject();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            if (key == null) {
                continue;
            }
            try {
                json.put(key, toJsonValue(entry.getValue()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return json;
    }

    /**
     * Returns "" when conversion gives null or anything throws.
     */
    public static String toJsonString(Object o) {
        try {
            o = toJsonValue(o);
            return null == o ? "" : o.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String charSequenceToString(CharSequence cs) {
        return null == cs ? "" : cs.toString();
    }

    /**
     * Unlike toJsonString, a null result or a failure gives a decoded fallback string instead of
     * "".
     */
    public static String toSafeString(Object o) {
        try {
            o = toJsonValue(o);
            return null == o ? StringCodec.decodeXor("0C0A", "wwuwuvvvw") : o.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            return StringCodec.decodeXor("0C0A", "wwuwuvvvw");
        }
    }

    /**
     * Elements are converted in the collection's iteration order, and nested collections are
     * converted recursively.
     */
    private static JSONArray collectionToJson(Collection c) {
        if (c == null) {
            return null;
        }

        JSONArray array = new JSONArray();
        Iterator iterator = c.iterator();
        while (iterator.hasNext()) {
            array.put(toJsonValue(iterator.next()));
        }

        return array;
    }

    /**
     * Uses reflective Array access, so primitive arrays work too: int[]{1, 2} becomes [1,2].
     */
    private static JSONArray arrayToJson(Object array) {
        if (array == null || !array.getClass().isArray()) {
            return null;
        }

        int length = Array.getLength(array);
        JSONArray json = new JSONArray();
        for (int i = 0; i < length; i++) {
            json.put(toJsonValue(Array.get(array, i)));
        }

        return json;
    }

    /**
     * Reads only fields declared on the runtime class, not inherited ones, and a class with none
     * gives null. Static fields and fields without RenamedMember are left out. An empty annotation
     * name falls back to the field name. A field that throws is skipped and does not stop the
     * rest.
     */
    private static JSONObject beanToJson(Object bean) {
        Field[] fields = bean.getClass().getDeclaredFields();
        if (fields.length <= 0) {
            return null;
        }

        JSONObject json = new JSONObject();
        for (Field field : fields) {
            try {
                if (Modifier.isStatic(field.getModifiers()) && Modifier.isStatic(field.getModifiers())) {
                    continue;
                }

                field.setAccessible(true);
                RenamedMember annotation = field.getAnnotation(RenamedMember.class);
                if (annotation == null) {
                    continue;
                }
                String name = annotation.name();
                if (TextUtils.isEmpty(name)) {
                    name = field.getName();
                }
                if (name == null) {
                    continue;
                }

                json.put(name, toJsonValue(field.get(bean)));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return json;
    }

    /**
     * Order matters: Collection is tested before arrays and Map, and any Throwable makes the value
     * null. For example, a List holding a Map becomes a JSONArray holding a JSONObject.
     */
    private static Object toJsonValue(Object o) {
        if (o == null) {
            return null;
        } else if (o instanceof JSONArray) {
            return o;
        } else if (o instanceof JSONObject) {
            return o;
        }

        try {
            if (o instanceof Collection) {
                return collectionToJson((Collection) o);
            }

            Class<?> clazz = o.getClass();
            if (clazz.isArray()) {
                return arrayToJson(o);
            }

            if (o instanceof Map) {
                return mapToJson((Map) o);
            }

            if (o instanceof Boolean) {
                return o;
            } else if (o instanceof Byte) {
                return o;
            } else if (o instanceof Character) {
                return o;
            } else if (o instanceof Double) {
                return o;
            } else if (o instanceof Float) {
                return o;
            } else if (o instanceof Integer) {
                return o;
            } else if (o instanceof Long) {
                return o;
            } else if (o instanceof Short) {
                return o;
            } else if (o instanceof String) {
                return o;
            }

            // A class with no Package, or a package matching neither prefix, falls through to
            // beanToJson.
            Package p = clazz.getPackage();
            if (p != null) {
                String packageName = p.getName();
                if (!TextUtils.isEmpty(packageName) &&
                        (packageName.startsWith(StringCodec.decodeXor("1F17031459", "uvuuwuuvw"))
                                || packageName.startsWith(StringCodec.decodeXor("14181307181F1358", "uvwuwvwvu")))) {
                    return o.toString();
                }
            }

            return beanToJson(o);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * A null or empty array gives a decoded fallback; any other array goes through toSafeString
     * and becomes JSONArray text.
     */
    public static String stringArrayToString(String[] arr) {
        return arr == null || arr.length <= 0 ? StringCodec.decodeXor("2D2A", "vwuuvwvvv") : JsonConverter.toSafeString(arr);
    }
}
