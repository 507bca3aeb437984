/*
 * String-to-string storage contract; get is an operator, allowing store[key], and may return null.
 */
package datastore

interface KeyValueStore {

    fun remove(key: String)

    fun put(key: String, data: String, persist: Boolean)

    operator fun get(key: String): String?
}
