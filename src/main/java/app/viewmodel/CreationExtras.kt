package app.viewmodel

/**
 * Additional information for ViewModel creation, looked up by [Key].
 */
abstract class CreationExtras {
    /**
     * The map is shared by all instances of a subclass, but Empty2 never reads it.
     */
    val map: MutableMap<Key<*>, Any> = mutableMapOf()

    /**
     * Key for the values stored in `CreationExtras`
     */
    interface Key<T>


    /**
     * Returns an element associated with the given [key] or `null` if no element
     * associated with the given [key] exists.
     */
    public abstract operator fun <T> get(key: Key<T>): T?

    /**
     * A [CreationExtras] implementation that contains no elements.
     */
    object Empty2 : CreationExtras() {
        // Returns null for every key.
        override fun <T> get(key: Key<T>): T? = null
    }
}
