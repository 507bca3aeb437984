package zallatec

import com.dalveren.luban.api.zallatec.ZallaTecModuleApi
import com.dalveren.luban.base.filecache.service.CacheDirectory
import java.io.File
import java.util.concurrent.locks.Lock

/**
 * Every member is a no-op; fileLock and cacheDir always return null.
 */
class ZallaTecModuleImpl : ZallaTecModuleApi, com.dalveren.luban.api.zallatec2.ZallaTec2ModuleApi {
    override fun fileLock(): Lock? {
        return null
    }

    override fun reportZallaTecData(file: File?) {
    }

    override suspend fun reportExistsData() {
    }

    override fun cacheDir(): CacheDirectory? {
        return null
    }
}
