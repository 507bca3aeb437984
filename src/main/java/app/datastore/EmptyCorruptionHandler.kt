/*
 * Handles DataStore corruption by returning null cast to T rather than rethrowing the
 * CorruptionException.
 */
package app.datastore

import androidx.datastore.CorruptionException
import androidx.datastore.CorruptionHandler

class EmptyCorruptionHandler<T> : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
        @Suppress("UNCHECKED_CAST")
        return null as T
    }
}
