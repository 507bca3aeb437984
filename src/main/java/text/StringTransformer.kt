package text

/**
 * Turns a server string written in Android resource syntax into display text: the escapes
 * `\n`, `\'` and `\"` become their characters.
 */
object StringTransformer {
    fun transform(value: String): String =
        value.replace("\\n", "\n").replace("\\'", "'").replace("\\\"", "\"")
}
