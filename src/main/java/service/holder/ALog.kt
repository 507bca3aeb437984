package service.holder

import app.report.DataSender

/**
 * Holds the sender that luban's protobuf reports (PbReporter) hand their bytes to. The tracker
 * sets it when it starts; until then PbReporter's send fails inside its own catch and the report is
 * dropped.
 */
object ALog {
    lateinit var instance: DataSender
}
