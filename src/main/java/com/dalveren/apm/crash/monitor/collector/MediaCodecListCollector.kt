/*
 * Declares four codec type constants: AVC, H263, MPEG4 and AAC.
 */
package com.dalveren.apm.crash.monitor.collector

enum class CodecType {
    AVC,
    H263,
    MPEG4,
    AAC,
}
