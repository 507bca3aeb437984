package monitor.image

/**
 * Stages of one image request (memory, disk, download, decode), keyed by model and request id,
 * as ApmImageEventListener records them.
 */
interface ImageEventListener {
    fun requestStart(model: String, requestUUid: String?, dataSource: String)

    fun memoryLoadStart(model: String, requestUUid: String?)

    fun memoryLoadEnd(model: String, requestUUid: String?)

    fun downloadStart(model: String, requestUUid: String?)

    fun downloadEnd(model: String, requestUUid: String?, fail: Boolean, exception: Exception?)

    fun diskLoadStart(model: String, requestUUid: String?)

    fun diskLoadEnd(model: String, requestUUid: String?, fail: Boolean, exception: Exception?)

    fun decodeStart(model: String, requestUUid: String?)

    fun decodeEnd(model: String, requestUUid: String?, fail: Boolean, exception: Exception?)

    fun requestEnd(model: String, requestUUid: String?, fail: Boolean, exception: Exception?)

    fun getImageInfo(model: String, requestUUid: String?): ImageInfo?
}
