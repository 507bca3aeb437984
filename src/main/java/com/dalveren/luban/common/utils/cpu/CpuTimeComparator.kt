/*
 * Orders thread stats by descending combined user plus kernel CPU time, by negating each sum
 * before comparing.
 */
package com.dalveren.luban.common.utils.cpu

internal class CpuTimeComparator : Comparator<CpuTracker.Stats> {
    override fun compare(first: CpuTracker.Stats, second: CpuTracker.Stats) = compareValues(
        -(first.relUtime + first.relStime),
        -(second.relUtime + second.relStime)
    )
}
