/*
 * Wraps a string in a ValueHolder, ready for PreferenceStore.put.
 */
package storage.prefs

object StringHolderFactory {
    fun wrap(data: String) = ValueHolder(data)
}
