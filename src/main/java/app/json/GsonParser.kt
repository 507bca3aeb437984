package app.json

import convert.DataConvertor
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class GsonParser : DataConvertor {

    @JvmField
    val gson: Gson = GsonBuilder().create()

    override fun <T> fromJson(dataStr: String?, classOfT: Class<T>): T {
        // Returns null when dataStr is null, empty or holds only whitespace.
        return gson.fromJson(dataStr, classOfT)
    }
}
