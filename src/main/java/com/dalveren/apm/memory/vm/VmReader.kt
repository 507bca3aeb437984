/*
 * Measures how much virtual address space the process has mapped by summing every address range
 * listed in /proc/self/maps. readMappedBytes feeds the file line by line to a MapsLineParser and
 * returns its running total. toRatio turns that total into a fraction of a 4 GiB space.
 */
package com.dalveren.apm.memory.vm

import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.base.utils.OsSystem
import com.dalveren.apm.base.extension.LazyFactory
import java.io.File
import fileread.LineCallback
import kotlin.math.max

internal object VmReader {
        /**
         * 2^32 bytes; for example 1073741824 mapped bytes gives a ratio of 0.25.
         */
        private const val VM_64_SIZE = 4294967296L

        private val mapsFile by LazyFactory.create {
                File("/proc/self/maps")
        }

        fun readMappedBytes(): Long {
                val parser = MapsLineParser()
                // On 64-bit ABIs the file is never read and the result stays 0, so only 32-bit
                // processes get a real value.
                if (!OsSystem.isArm64() && !OsSystem.isMips64() && !OsSystem.isX64()) {
                        if (ApmLog.level() >= ApmLogState.DEBUG.value) {
                                ApmLog.debug("VmReader", "begin to read vm")
                        }
                        FileUtil.readByLine(mapsFile, parser)
                }
                return parser.total
        }

        /**
         * 映射大小占 4G（2^32 字节）地址空间的比例，传入负数时重新读取
         */
        fun toRatio(mapSize: Long) = (if (mapSize < 0) readMappedBytes() else mapSize).toDouble() / VM_64_SIZE

        private class MapsLineParser : LineCallback {
                var total = 0L
                override fun onLine(line: String) {
                        // 从左到右依次是addr_start、addr_end、访问权限、文件偏移、设备号(Major:Minor)、Inode编号、SO名字
                        val splits = line.split(" ")
                        val map = splits.firstOrNull()?.split("-") ?: return
                        if (map.size != 2) {
                                return
                        }
                        // Both ends are hex, e.g. 12c00000-12c40000 adds 0x40000 = 262144 bytes; a
                        // non-hex field throws NumberFormatException out of the parser.
                        val start = map[0].toLong(16)
                        val end = map[1].toLong(16)
                        // A range whose end is below its start adds nothing rather than shrinking
                        // the total.
                        total += max(end - start, 0L)
                }
        }
}
