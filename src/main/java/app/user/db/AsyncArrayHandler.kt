/*
 * Suspending insert and delete contract taking any number of items.
 */
package app.user.db

interface AsyncArrayHandler<T> {

    suspend fun insert(vararg items: T)

    suspend fun delete(vararg items: T)
}
