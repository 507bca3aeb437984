package app.download.model

/**
 * Told how a file download for preview ended; both default to doing nothing.
 */
interface PreviewCallback {
    fun onSuccess() {}

    fun onFailure(msg: String) {}
}
