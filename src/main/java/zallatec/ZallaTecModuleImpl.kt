package zallatec

import com.dalveren.luban.api.zallatec.ZallaTecModuleApi
import com.dalveren.luban.base.filecache.service.CacheDirectory
import com.facebook.react.ReactPackage
import java.io.File
import react.crash.ReactPackageProvider
import java.util.concurrent.locks.Lock

/**
 * Every member is a no-op; fileLock and cacheDir always return null. The React package is the crash features'
 * one of react.crash.ReactPackageProvider.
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
        return ReactPackageProvider.createReactPackage()
    }
}
