package foody.vn.deliverynow.react.modules.encryptedasyncstorage

/**
 * The JSON parameters of the storage module's get call.
 */
class GetData {
    var key: String? = null
}
