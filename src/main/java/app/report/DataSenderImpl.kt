/*
 * Sends byte payloads only while upload config entry 1 exists and is enabled. send runs the work
 * on the data service executor, which processes the bytes as an ActionEvent and prints any
 * exception instead of rethrowing it. trySend runs on the calling thread, also requires remote
 * event logging to be on, and returns the logger's result.
 */
package app.report

import app.eventaction.ActionEvent
import app.upload6.UploadConfigs
import com.dalveren.luban.tracker.base.eventHandler.EventLogger2
import com.dalveren.luban.tracker.base.manager.ExecutorsManager
import service.holder.RemoteConfig2

class DataSenderImpl:DataSender {
    private fun sendData(data: ByteArray) {
        try {
            ActionEvent(data).process()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun send(data: ByteArray) {
        val uploadConfig = UploadConfigs.configs[1] ?: return
        if (!uploadConfig.enable) return
        ExecutorsManager.dataService.execute {
            sendData(data)
        }
    }

    override fun trySend(data: ByteArray):Boolean {
        val uploadConfig = UploadConfigs.configs[1] ?: return false
        if (!uploadConfig.enable) return false
        if(!RemoteConfig2.isEventLogEnabled()){
            return false
        }
        return EventLogger2.logBytes(data)
    }

}
