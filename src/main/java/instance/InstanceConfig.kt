package instance

import app.storage.crypto.EncryptionConfig

/**
 * How one preference store instance is opened: its id, process mode (1 is single-process),
 * encryption and root folder; null leaves the store's default.
 */
data class InstanceConfig(
    val id: String,
    val mode: Int = 1,
    val encryptionConfig: EncryptionConfig? = null,
    val rootPath: String? = null
)
