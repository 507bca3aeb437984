/*
 * Rebuilds NetProcessInfo records from the marker-delimited log text. Lines are concatenated into
 * a buffer with no separators, and each "#EndRequest#" line triggers a JSON parse whose non-null
 * result is added to the supplied list.
 */
package com.dalveren.apm.net.record

import com.dalveren.apm.net.process.NetProcessInfo
import json.gson.fromJsonOrNull
import n10.BoundedStringBuilder
import java.io.BufferedReader

internal class TodayLogsReader(private val logs: ArrayList<NetProcessInfo>) : (BufferedReader) -> Unit {
    override fun invoke(reader: BufferedReader) {
        val buffer = BoundedStringBuilder(256).build()
        reader.lineSequence().forEach {
            if (it.contains("#EndRequest#")) {
                val info = buffer.toString().fromJsonOrNull<NetProcessInfo>()
                if (info != null) {
                    logs.add(info)
                    buffer.clear()
                }
            } else {
                buffer.append(it)
            }
        }
    }
}
