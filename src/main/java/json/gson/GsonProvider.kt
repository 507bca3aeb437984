/*
 * Lazily builds a plain Gson and a pretty-printing Gson on the first read of each property, then
 * returns the cached instance on later reads.
 */
package json.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonProvider {
    private var gsonInstance: Gson? = null
    private var prettyGsonInstance: Gson? = null

    @JvmStatic
    val gson: Gson
        get() {
            return gsonInstance ?: Gson().also {
                gsonInstance = it
            }
        }

    @JvmStatic
    val prettyGson: Gson
        get() {
            return prettyGsonInstance ?: GsonBuilder().setPrettyPrinting().create().also {
                prettyGsonInstance = it
            }
        }
}
