/*
 * Contract for a key-value store that reads strings and writes ValueHolder values.
 */
package storage.prefs

interface PreferenceStore {
    fun getString(key: String): String?

    fun <T> put(key: String, value: ValueHolder<T>)

    fun remove(key: String)

    fun keys(): Array<String>

    fun clear()
}
