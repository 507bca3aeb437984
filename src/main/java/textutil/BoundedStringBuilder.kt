package textutil

/** Builds text that stops growing at capacity characters; the rest is cut off. */
class BoundedStringBuilder(private val capacity: Int) {
    fun create(): Bounded = Bounded()

    inner class Bounded {
        private val builder = StringBuilder()

        fun append(text: String): Bounded {
            val room = capacity - builder.length
            if (room > 0) {
                builder.append(text, 0, minOf(room, text.length))
            }
            return this
        }

        override fun toString(): String = builder.toString()
    }
}
