/*
 * Builds and reads the intents that carry navigation data as a JSON string, merges JSON objects,
 * and starts a built intent either as a forwarded jump or as a request for a result. The helpers
 * share one Gson parser and one data extra key.
 */
package app.navigator.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

public class IntentUtils {
    /**
     * copies every key of {@code from} that {@code to} does not have yet
     */
    public static JsonObject mergeJson(JsonObject from, JsonObject to) {
        // Changes and returns the same `to` object, so keys already in `to` win. For example, from
        // {a:1,b:2} and to {a:9} give {a:9,b:2}.
        for (String key : from.keySet()) {
            if (!to.has(key)) {
                to.add(key, from.get(key));
            }
        }
        return to;
    }

    public static JsonObject extractJsonObject(Intent intent) {
        String jsonString = new NavigationIntent(intent).getDataJson();
        // Throws if the stored data is not a JSON object.
        return JsonHelper2.jsonParser.parse(jsonString).getAsJsonObject();
    }

    public static <T> T extractData(Intent intent, Class<T> classOfT) {
        return JsonBean.fromJson(new NavigationIntent(intent).getDataJson(), classOfT);
    }

    public static Intent createIntent(Context packageContext, Class<? extends Activity> cls, JsonObject json) {
        // A null object is sent as "{}", so readers always find a JSON object.
        if (json == null) {
            json = new JsonObject();
        }
        Intent intent = new Intent(packageContext, cls);
        intent.putExtra("PUSH_DATA_KEY", json.toString());
        return intent;
    }

    public static void startIntent(Activity activity, Intent intent, boolean shouldJump) {
        if (shouldJump) {
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            activity.startActivity(intent);
        } else {
            // The fixed request code 1021 brings the result back to this activity's
            // onActivityResult.
            activity.startActivityForResult(intent, 1021);
        }
    }
}
