package runner

/**
 * Work that runOrRepeat runs again every intervalMillis while isRepeating holds; an immediate one
 * runs once before the first wait.
 */
interface Repeatable {
    fun isRepeating(): Boolean

    fun isImmediate(): Boolean

    fun intervalMillis(): Long
}
