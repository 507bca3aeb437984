package providers

import android.app.Activity
import android.content.Intent
import app.sharing.SharingDelegate
import app.sharing.message.SharingDataMessage
import app.sharing.message.SharingError
import app.sharing.message.ShowSharingPanelMessage
import app.sharing.message.ShowSharingPanelResult

/**
 * The sharing provider the web bridge registers: shares through the system chooser.
 */
class ProviderRegistry : SharingDelegate {

    override fun showSharingPanel(
        activity: Activity,
        showSharingPanelMessage: ShowSharingPanelMessage,
        callback: SharingDelegate.ShowPanelCallback
    ) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
        activity.startActivity(Intent.createChooser(intent, showSharingPanelMessage.title))
        callback.onShowPanelResult(ShowSharingPanelResult())
    }

    override fun shareData(
        activity: Activity,
        sharingDataMessage: SharingDataMessage,
        callback: SharingDelegate.ShareDataCallback
    ) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, sharingDataMessage.sharingData?.toString())
        activity.startActivity(Intent.createChooser(intent, null))
        callback.onShareDataResult(SharingError(0, null))
    }
}
