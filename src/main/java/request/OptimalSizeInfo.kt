package request

/**
 * An image url as the JS side sends it to the image loader module (parsed by Gson), with the size
 * to load it at; 0 means no size is asked for.
 */
class OptimalSizeInfo {
    var url: String? = null
    var width: Int = 0
    var height: Int = 0
}
