/*
 * Instance settings whose encryption config defaults to null when not given.
 */
package app.storage.crypto

data class InstanceConfig(
    val encryptionConfig: EncryptionConfig? = null
)
