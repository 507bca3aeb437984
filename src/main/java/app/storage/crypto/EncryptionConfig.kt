package app.storage.crypto

/**
 * How an instance's stored data is encrypted; InstanceConfig holds none by default. The key
 * encrypts the store's data; null stores it in the clear.
 */
class EncryptionConfig(val key: String? = null)
