/*
 * Keeps one shared AppConfigManager, created when this object first loads.
 */
package foody.vn.deliverynow.global.config

object AppConfigHolder {
    private val manager = AppConfigManager()

    fun getAppConfigManager(): AppConfigManager = manager
}
