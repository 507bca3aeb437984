package app.storage.crypto

/**
 * How an instance's stored data is encrypted; InstanceConfig holds none by default.
 */
class EncryptionConfig
