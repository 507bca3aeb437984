package environment

import foody.vn.deliverynow.global.Environment

/**
 * Whether the app runs against the live environment.
 */
class LiveConfig private constructor() {

    val isLive: Boolean
        get() = EnvironmentSettingManager.getEnvironmentValue() == Environment.ENVIRONMENT_LIVE.envIndex

    companion object {
        val instance: LiveConfig by lazy { LiveConfig() }
    }
}
