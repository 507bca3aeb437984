package app.upload.report;

import java.util.Map;
import java.util.TreeMap;

/**
 * The fields of one video upload report, keyed by field number. A later put under the same
 * number replaces the earlier value.
 */
public class ReportListener {
    private final Map<Integer, Object> fields = new TreeMap<>();

    public synchronized void putString(int key, String value) {
        fields.put(key, value == null ? "" : value);
    }

    public synchronized void putInt(int key, int value) {
        fields.put(key, value);
    }

    public synchronized void putLong(int key, long value) {
        fields.put(key, value);
    }

    public synchronized void putBoolean(int key, boolean value) {
        fields.put(key, value);
    }

    @Override
    public synchronized String toString() {
        return fields.toString();
    }
}
