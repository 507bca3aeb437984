package instance

import app.storage.crypto.EncryptionConfig
import com.tencent.mmkv.MMKV

/**
 * Which key-value store instance to open: its id, process mode, encryption and root directory.
 */
data class InstanceConfig(
    val id: String,
    val mode: Int = MMKV.SINGLE_PROCESS_MODE,
    val encryptionConfig: EncryptionConfig? = null,
    val rootPath: String? = null
)
