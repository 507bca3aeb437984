/*
 * Supplies an app version response as configuration, or null when none is available.
 */
package module

import app.version.AppVersionResponse

interface ModuleProvider {
    fun getConfig(): AppVersionResponse?
}
