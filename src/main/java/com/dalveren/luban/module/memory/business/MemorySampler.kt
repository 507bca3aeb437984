/*
 * Takes one memory snapshot. The PSS totals all come from a single MemoryUtils.memoryInfo read,
 * and the heap used and free values are divided by unitDivisor. The raw debug info is kept for
 * later breakdowns.
 */
package com.dalveren.luban.module.memory.business

import app.memory.LocalMemoryInfo
import com.dalveren.luban.common.utils.memory.MemoryUtils

internal object MemorySampler {
    /**
     * This divisor is shared and mutable, and it only scales the two heap values. For example,
     * 2097152 / 1024 = 2048.
     */
    var unitDivisor = 1024

    fun sample(): LocalMemoryInfo {
        // Read once, so the three PSS values describe the same moment.
        val memoryInfo = MemoryUtils.memoryInfo

        val totalPss = (MemoryUtils.getTotalPss(memoryInfo))
        val nativePss = (MemoryUtils.getNativePss(memoryInfo))
        val dalvikPss = (MemoryUtils.getDalvikPss(memoryInfo))
        val dalvikHeapUsed = (MemoryUtils.usedHeapMemory / unitDivisor)
        val availableHeapMemory = (MemoryUtils.availableHeapMemory / unitDivisor)

        return LocalMemoryInfo(
            total_pss = totalPss,
            native_pss = nativePss,
            dalvik_pss = dalvikPss,
            dalvik_heap_used = dalvikHeapUsed,
            dalvik_heap_free = availableHeapMemory,
            debug_memory_info = memoryInfo
        )
    }
}
