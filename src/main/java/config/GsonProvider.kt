/*
 * Holds one shared JsonObject with a single boolean property, true only when the app isn't
 * debuggable.
 */
package config

import com.google.gson.JsonObject
import core.AppContextHolder

object GsonProvider {
    val gson = JsonObject().also { gson ->
        gson.addProperty("6500c9e11c5e2278ef105eb161191be3f628411e1a1956a88777b36c9bc4ad6a", AppContextHolder.isDebuggable().not())
    }
}
