package bundleutils

import android.os.Bundle
import com.google.gson.JsonObject

/** The bundle's entries as one JSON object string, each value as its text. */
fun bundleToString(bundle: Bundle): String {
    val json = JsonObject()
    for (key in bundle.keySet()) {
        json.addProperty(key, bundle.get(key)?.toString())
    }
    return json.toString()
}
