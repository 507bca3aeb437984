/*
 * Pairs a string key with a config value of any type, and as a data class compares and hashes by
 * both.
 */
package app.config2

data class ConfigWrapper<T>(
    val key : String,
    val config : T
)
