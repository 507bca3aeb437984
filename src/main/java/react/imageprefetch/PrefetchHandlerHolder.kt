/*
 * Lazily created singleton, built through a nested object, holding a volatile handler slot that
 * ImagePrefetcher reads on every prefetch.
 */
package react.imageprefetch

class PrefetchHandlerHolder private constructor() {
    object InstanceHolder {
        private val instance = PrefetchHandlerHolder()

        fun getInstance() = instance
    }

    companion object {
        fun getInstance() = InstanceHolder.getInstance()
    }

    @Volatile
    var handler: PrefetchHandler? = null
}
