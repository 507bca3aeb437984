package pathprovider

/** Where a cache folder of the given name lives; private folders go under files, others under cache. */
interface PathProvider {
    fun resolvePath(baseName: String, isPrivate: Boolean): String
}
