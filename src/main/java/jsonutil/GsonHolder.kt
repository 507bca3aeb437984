package jsonutil

import com.google.gson.Gson

/**
 * One shared Gson instance.
 */
object GsonHolder {
    @JvmField
    val gson: Gson = Gson()
}
