/*
 * Carries the user's answer to the custom location-settings prompt back to its caller.
 */
package app.location2

interface SettingsPromptListener {
    fun onResult(confirmed: Boolean)
}
