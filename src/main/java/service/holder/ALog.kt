package service.holder

import app.report.DataSender

/**
 * Holds the tracker's data sender, through which the monitors' protobuf reports (PbReporter) are
 * sent; the tracker sets it when it starts.
 */
object ALog {

    @Volatile
    private var sender: DataSender? = null

    @JvmStatic
    fun setSender(sender: DataSender) {
        this.sender = sender
    }

    val instance: DataSender
        get() = sender ?: throw IllegalStateException("the tracker's data sender is not set")
}
