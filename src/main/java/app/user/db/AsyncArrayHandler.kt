package app.user.db

/**
 * Async insert and delete over arrays of items, both run as suspending calls.
 */
interface AsyncArrayHandler<T> {

    suspend fun insert(items: Array<T>)

    suspend fun delete(items: Array<T>)
}
