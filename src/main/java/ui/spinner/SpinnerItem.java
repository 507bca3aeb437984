/*
 * Reads spinner entries from React bridge maps, where each map gives a label and an optional
 * integer color. fromArray converts an array of such maps in order and returns null for a null
 * array.
 */
package ui.spinner;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;

public class SpinnerItem {
    public final String label;
    public final Integer color;

    public SpinnerItem(ReadableMap map) {
        this.label = map.getString("label");
        // A missing or null color key leaves color null, so the adapter falls back to the tag or
        // default colors.
        if (map.hasKey("color") && !map.isNull("color"))
            this.color = map.getInt("color");
        else
            this.color = null;
    }

    public static List<SpinnerItem> fromArray(ReadableArray items) {
        if (null == items) {
            return null;
        }
        List<SpinnerItem> list = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); ++i) {
            list.add(new SpinnerItem(items.getMap(i)));
        }
        return list;
    }
}
