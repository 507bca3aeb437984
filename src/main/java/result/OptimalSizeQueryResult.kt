package result

/**
 * The cache state of one image url at the asked size, sent back to JS as JSON: 1 in the memory
 * cache, 2 in the disk cache, 0 not cached.
 */
class OptimalSizeQueryResult {
    var url: String? = null
    var width: Int = 0
    var height: Int = 0
    var cacheState: Int = 0
}
