/*
 * Contract for attempting a prefetch; a false return makes the caller fall back to its default
 * load.
 */
package react.imageprefetch

interface PrefetchHandler {
    fun tryPrefetch(reactPrefetchConfig: PrefetchConfig, iGetBitmap: FolderMapHolder): Boolean
}
