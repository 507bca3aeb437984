package looperutils

/**
 * Reads a Looper printer line such as
 * "<<<<< Finished to Handler (android.view.Choreographer$FrameHandler) {3f1b2c} android.view.Choreographer$FrameDisplayEventReceiver@9a1f: 0"
 * into its handler (target) and callback; null for a line of another form.
 */
object StackParser {
    private val LINE = Regex("""to (?:Handler )?\(([^)]*)\) \{[^}]*\} (.*?)(?:: -?\d+)?$""")

    fun parse(msg: String): Pair<String?, String?>? {
        val match = LINE.find(msg) ?: return null
        val target = match.groupValues[1].ifEmpty { null }
        val callback = match.groupValues[2].ifEmpty { null }?.takeUnless { it == "null" }
        return Pair(target, callback)
    }
}
