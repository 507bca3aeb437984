package result

/**
 * The cache state of one MMS image, sent back to JS as JSON: 1 in the memory cache, 2 in the disk
 * cache, 0 not cached.
 */
class MmsQueryResult {
    var id: String? = null
    var format: String? = null
    var width: Int? = null
    var height: Int? = null
    var cacheState: Int = 0
}
