/*
 * Names the stop reasons, each with a fixed integer value from 0 to 2.
 */
package com.dalveren.luban.module.lcp.data

enum class LcpStopReason(val value: Int) {
    REPORT(0),
    LIMIT_TIME(1),
    EXCEED_SEQUENCE_SIZE(2),
}
