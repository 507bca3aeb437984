/*
 * Builds an absolute path for a base name: under the app's files dir when private, otherwise under
 * its cache dir, using the global context.
 */
package com.dalveren.apm.filecache.service.path

import com.dalveren.apm.base.ApmGlobal
import pathprovider.PathProvider
import pathutil.PathUtils

class RootPathProvider : PathProvider {
    override fun resolvePath(baseName: String, isPrivate: Boolean): String {
        val context = ApmGlobal.getContext()
        // Files dir when private, cache dir otherwise
        val dir = if (isPrivate) {
            PathProviders.resolveFilesDir(context)
        } else {
            PathProviders.resolveCacheDir(context)
        }
        val rootPath = PathUtils.normalize(dir.absolutePath)
        // No separator is added here, so root ".../cache" with baseName "/a.log" gives
        // ".../cache/a.log" before the final normalize.
        return PathUtils.normalize("${rootPath}${baseName}")
    }
}
