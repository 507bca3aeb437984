/*
 * Captures device hardware, OS and capacity facts once, at construction, into read-only
 * properties. Each value comes from one SystemInfo2 built on the given context, and the time and
 * size values are scaled by integer division.
 */
package app.device2

import android.content.Context

class DeviceInfo2(context: Context) {
    val serial: String
    val brand: String
    val board: String
    val model: String
    val hardware: String
    val device: String
    val product: String
    val cpuCores: Int
    val cpuModel: String

    val ramTotalKb: Long
    val storageTotalMb: Long
    val screenDensity: Int

    val bootTimeSec: Long

    val osVersion: String

    init {
        val info2 = SystemInfo2(context)
        hardware = info2.hardware()
        brand = info2.brand()

        cpuModel = info2.cpuModel()
        osVersion = info2.osVersion()

        board = info2.board()
        model = info2.model()
        device = info2.device()
        product = info2.product()
        serial = info2.serial()
        // Integer division truncates, so a bootTimeMillis of 1999 gives 1.
        bootTimeSec = info2.bootTimeMillis() / 1000L
        ramTotalKb = info2.totalRamBytes() / 1024L
        // The Long divisor 1048576 turns 3145728 into 3 and drops any remainder.
        storageTotalMb = info2.totalStorageBytes() / (1024 * 1024L)
        cpuCores = info2.cpuCores()
        screenDensity = info2.screenDensity()
    }
}
