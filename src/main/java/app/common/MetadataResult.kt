package app.common

/** The outcome of reading metadata from the cache or the server: the data, or why it failed. */
sealed class MetadataResult<out T> {
    class MetadataSuccess<out T>(val data: T) : MetadataResult<T>()
    class MetadataFailure(val exception: Exception) : MetadataResult<Nothing>()
}
