package sdkmodule

import com.dalveren.sdk.modules.ui.lifecycle.LifecycleModule

/**
 * The registry's lifecycle slot as the live-chat host fills it.
 */
class LifecycleModuleImpl : LifecycleModule
