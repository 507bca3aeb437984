/*
 * Holds a sequence's moments, its start time and an index defaulting to -1.
 */
package com.dalveren.luban.module.lcp.business.sequence

class LcpSequenceResult(
    var moments: List<LcpMoment>,
    var lcpStartTime: Long,
    var lcpTimeIndex: Int = -1,
)
