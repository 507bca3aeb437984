package json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object built key by key, handed to JS as its JSON text.
 */
public class JsonPayload {

    private final JSONObject json = new JSONObject();

    public void putBoolean(String key, Boolean value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
