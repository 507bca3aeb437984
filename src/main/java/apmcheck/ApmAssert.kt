package apmcheck

/** Breaks of the APM SDK's own rules of use. */
object ApmAssert {
    @Throws(RuntimeException::class)
    fun fail(message: String) {
        throw IllegalStateException(message)
    }
}
