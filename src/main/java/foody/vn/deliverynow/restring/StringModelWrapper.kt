package foody.vn.deliverynow.restring

/**
 * Pairs the resource file's timestamp with its name-to-string map.
 */
data class StringModelWrapper(val lastUpdate: Long, val mapLanguages: Map<String, String>)
