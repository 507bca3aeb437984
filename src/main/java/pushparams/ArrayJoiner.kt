package pushparams

/**
 * Joins the parts of a push's split parameter back into one string, with no separator between
 * them: ["12", "34"] gives "1234", a single part is returned as it is.
 */
class ArrayJoiner(private val parts: Array<String>) {
    fun join(): String = parts.joinToString("")
}
