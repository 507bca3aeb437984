package app.storage.crypto

/**
 * Currently there are 3 types of storage.
 */
sealed class StorageScope {
    /**
     * @param shared - Parameter to specify if should share its data or not.
     */
    data class INTERNAL_PRIVATE @JvmOverloads constructor(val shared: Boolean = false) : StorageScope()

    /**
     * @param shared - Parameter to specify if should share its data or not.
     */
    data class INTERNAL @JvmOverloads constructor(val shared: Boolean = false) : StorageScope()

    /**
     * @param shared - Parameter to specify if should share its data or not.
     */
    data class EXTERNAL @JvmOverloads constructor(val shared: Boolean = false) : StorageScope()
}
