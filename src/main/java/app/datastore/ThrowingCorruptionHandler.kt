/*
 * Rethrows each DataStore CorruptionException unchanged, so callers of the failing operation
 * receive it.
 */
package app.datastore

import androidx.datastore.CorruptionException
import androidx.datastore.CorruptionHandler

class ThrowingCorruptionHandler<T> : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
