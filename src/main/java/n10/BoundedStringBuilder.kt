package n10

/** Builds the line buffer a log reader collects one record in, sized for a typical record. */
class BoundedStringBuilder(private val capacity: Int) {
    fun build(): StringBuilder = StringBuilder(capacity)
}
