package foody.vn.deliverynow.react.modules.encryptedasyncstorage

/**
 * The JSON parameters of the storage module's remove call.
 */
class RemoveData {
    var key: String? = null
}
