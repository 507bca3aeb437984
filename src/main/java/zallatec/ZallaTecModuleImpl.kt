package zallatec

import com.dalveren.luban.api.zallatec.ZallaTecModuleApi
import com.dalveren.luban.base.filecache.service.CacheDirectory
import com.facebook.react.ReactPackage
import java.io.File
import java.util.concurrent.locks.Lock

/**
 * Every member is a no-op; fileLock, cacheDir and provideZallaTecFeaturesReactPackage always return null.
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

    override fun provideZallaTecFeaturesReactPackage(): ReactPackage? {
        return null
    }
}
