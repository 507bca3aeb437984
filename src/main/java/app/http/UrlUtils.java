/*
 * Turns a parameter map into query text without encoding keys or values. buildUrl appends pairs to
 * a base URL in the map's own iteration order, while toQueryString sorts pairs by key through
 * compareEntryKeys.
 */
package app.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlUtils {

    public static String buildUrl(String baseUrl, HashMap<String, Object> params) {
        StringBuilder builder = new StringBuilder(baseUrl);
        boolean isFirstParam = true;
        // HashMap order is unspecified, so pair order can vary; pairs with a null key or value are
        // dropped. Example: "/items" with {a=1, b=null} gives "/items?a=1".
        for (String key : params.keySet()) {
            if (key != null && params.get(key) != null) {
                // The first kept pair gets "?" even if baseUrl already holds a query part.
                if (isFirstParam) {
                    isFirstParam = false;
                    builder.append("?");
                } else {
                    builder.append("&");
                }
                builder.append(key).append("=").append(params.get(key));
            }
        }
        return builder.toString();
    }

    public static int compareEntryKeys(Map.Entry e1, Map.Entry e2) {
        // Both keys are cast to String, so a null key throws NullPointerException here.
        return ((String) e1.getKey()).compareTo((String) e2.getKey());
    }

    public static String toQueryString(HashMap<String, Object> map) {
        try {
            StringBuilder sb = new StringBuilder();
            List<Map.Entry<String, Object>> infoIds = new ArrayList<>(map.entrySet());
            // Sorting a copy leaves the caller's map unchanged. Example: {b=2, a=1} gives
            // "a=1&b=2".
            Collections.sort(infoIds, (e1, e2) -> compareEntryKeys(e1, e2));
            for (Map.Entry entry : infoIds) {
                if (!"".equals(entry.getKey())) {
                    String key = (String) entry.getKey();
                    Object val = entry.getValue();
                    sb.append(key).append("=").append(val).append("&");
                }
            }

            String temp = sb.toString();
            if (!temp.isEmpty()) {
                // Drops the trailing "&"; an empty map, or one holding only empty keys, yields an
                // empty string.
                temp = temp.substring(0, temp.length() - 1);
            }
            return temp;
        } catch (Exception e) {
        }
        // Reached only after a caught exception, such as a null map or a null key met while
        // sorting.
        return null;
    }

}
