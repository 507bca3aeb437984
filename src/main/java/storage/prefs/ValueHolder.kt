/*
 * Read-only covariant box around one value, passed to PreferenceStore.put.
 */
package storage.prefs

open class ValueHolder<out T>(val value: T)
