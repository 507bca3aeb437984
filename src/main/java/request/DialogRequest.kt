package request

/**
 * What a dialog shows: the labels of its buttons, in order (a click reports the index).
 */
class DialogRequest {
    var buttons: List<String>? = null
}
