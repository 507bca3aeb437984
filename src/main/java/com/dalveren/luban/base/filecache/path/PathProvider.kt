package com.dalveren.luban.base.filecache.path

/**
 * Where a cache directory named baseName lives; private directories are kept apart from the
 * clearable cache.
 */
interface PathProvider {
    fun getPath(baseName: String, isPrivate: Boolean): String
}
