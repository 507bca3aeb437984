package threading

/** The thread's name, or its id when it has none. */
fun Thread.nameOf(): String = name?.takeIf { it.isNotEmpty() } ?: "Thread-$id"
