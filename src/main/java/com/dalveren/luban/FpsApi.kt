/*
 * Forwards scene and scroll calls to an FpsModuleApi resolved afresh on each call. Resolution
 * tries the service loader, then the SpearRegistry factory, then a NoOpFpsModule. Release callers
 * therefore get a module even when nothing is registered, while debug builds throw on a missing
 * factory.
 */
package com.dalveren.luban

import androidx.annotation.Keep
import com.dalveren.luban.api.fps.FpsModuleApi
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearServiceLoader
import debugconfig.DebugConfig
import app.fps.NoOpFpsModule

@Keep
class FpsApi : ModuleApiProvider<FpsModuleApi>() {
    @Keep
    override fun api(): FpsModuleApi {
        // Prefer the deployed service, then the registered factory; debug builds fail fast when neither exists.
        var api: FpsModuleApi? = try {
            SpearServiceLoader.load(FpsModuleApi::class.java)
        } catch (e: Throwable) {
            null
        }
        if (api == null) {
            api = if (DebugConfig.isDebug) {
                // Errors thrown by the factory propagate in debug; only the release branch catches
                // them.
                SpearRegistry.serviceFactories()[FpsModuleApi::class.java]?.invoke() as? FpsModuleApi
                    ?: throw RuntimeException(
                        "get " + FpsModuleApi::class.java.name +
                            " before init, please check your init logic, and ensure deploy by reflect in SpearCollector"
                    )
            } else {
                try {
                    SpearRegistry.serviceFactories()[FpsModuleApi::class.java]?.invoke() as? FpsModuleApi
                } catch (e: Throwable) {
                    null
                }
            }
        }
        // Reached only in release; in debug there is either an instance here or the call has
        // already thrown.
        return api ?: NoOpFpsModule()
    }

    /**
     * Return types are inferred from the module's methods; disableAutoUpload defaults to false.
     */
    @Keep
    fun startScene(scenario: String, disableAutoUpload: Boolean = false) =
        api().startScene(scenario, disableAutoUpload)

    @Keep
    fun stopScene(scenario: String) = api().stopScene(scenario)

    @Keep
    fun setScrollingStatus(scrolling: Boolean, state: Int) =
        api().setScrollingStatus(scrolling, state)

    @Keep
    fun addHomeScrollTag(key: String, tag: String) =
        api().addHomeScrollTag(key, tag)
}
