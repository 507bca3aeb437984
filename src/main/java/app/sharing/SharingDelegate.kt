/*
 * Contract handed to the sharing bridges. Each operation takes the current activity and a message,
 * and reports back through its own callback: a ShowSharingPanelResult for the panel and a
 * SharingError for a data share.
 */
package app.sharing

import android.app.Activity
import app.sharing.message.ShowSharingPanelMessage
import app.sharing.message.ShowSharingPanelResult
import app.sharing.message.SharingDataMessage
import app.sharing.message.SharingError

interface SharingDelegate {
    fun showSharingPanel(
        activity: Activity,
        showSharingPanelMessage: ShowSharingPanelMessage,
        callback: ShowPanelCallback
    )
    fun shareData(
        activity: Activity,
        sharingDataMessage: SharingDataMessage,
        callback: ShareDataCallback
    )
    interface ShowPanelCallback {
        fun onShowPanelResult(showSharingPanelResult: ShowSharingPanelResult)
    }
    interface ShareDataCallback {
        fun onShareDataResult(shareDataResult: SharingError)
    }

}
