package react.imageprefetch

/**
 * What a prefetch handler is given back with the config: the caller's load state, which only the
 * caller's own implementation reads.
 */
interface FolderMapHolder
