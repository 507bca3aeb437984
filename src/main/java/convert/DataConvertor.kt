package convert

/**
 * Turns a serialized string into an object of the given class.
 */
interface DataConvertor {
    fun <T> fromJson(dataStr: String?, classOfT: Class<T>): T
}
