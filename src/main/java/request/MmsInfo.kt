package request

/**
 * One MMS image as the JS side sends it to the image loader module (parsed by Gson): the business
 * id and image id that name it, its optional size suffix (format), and the optional width and
 * height that the module asks the loader for.
 */
class MmsInfo {
    var bizId: Int = 0
    var id: String? = null
    var format: String? = null
    var width: Int? = null
    var height: Int? = null
}
