/*
 * Snapshot of process memory: PSS totals, Dalvik heap used and free, and the raw Debug.MemoryInfo.
 */
package app.memory

import android.os.Debug

/**
 * Memory usage figures of the process.
 */
data class LocalMemoryInfo(
    val total_pss: Int,
    val native_pss: Int,
    val dalvik_pss: Int,
    val dalvik_heap_used: Long,
    val dalvik_heap_free: Long,
    val debug_memory_info: Debug.MemoryInfo,
) {
    /**
     * The MemoryInfo is printed only as its hashCode, not as its fields.
     */
    override fun toString(): String =
        "LocalMemoryInfo(total_pss=$total_pss, native_pss=$native_pss, dalvik_pss=$dalvik_pss, dalvik_heap_used=$dalvik_heap_used" +
            ", dalvik_heap_free=$dalvik_heap_free debugMemoryInfo=${debug_memory_info.hashCode()})"
}
