package foody.vn.deliverynow.react.modules.encryptedasyncstorage

/**
 * The JSON parameters of the storage module's set call.
 */
class SetData {
    var key: String? = null
    var value: String? = null
}
