package thread

/**
 * The address of a thread's native peer (ART's Thread*, held in java.lang.Thread.nativePeer);
 * 0 where the field is missing or unreadable (a JVM that is not ART).
 */
object ThreadPeers {
    private val field = try {
        Thread::class.java.getDeclaredField("nativePeer").apply { isAccessible = true }
    } catch (e: Throwable) {
        null
    }

    fun getNativePeer(thread: Thread): Long = try {
        field?.getLong(thread) ?: 0L
    } catch (e: Throwable) {
        0L
    }
}
