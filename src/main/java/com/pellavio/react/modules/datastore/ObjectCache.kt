package com.pellavio.react.modules.datastore

/**
 * The object cache supports caching of json object and instance of Java class.
 * */
class ObjectCache {

    fun clear() {
        values.clear()
    }

    fun get(key: String): Any? {
        return values[key]
    }

    fun put(key: String, value: Any?) {
        values[key] = value
    }

    companion object {
        @JvmField
        val instance = ObjectCache()
        /**
         * Held in the companion, so every ObjectCache instance shares one map; clear() on any of
         * them empties it for all.
         */
        private val values = HashMap<String, Any?>()
    }
}
