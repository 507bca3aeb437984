package providers

import android.app.Activity
import android.content.Intent
import app.sharing.SharingDelegate
import app.sharing.message.SharingDataMessage
import app.sharing.message.SharingError
import app.sharing.message.ShowSharingPanelMessage
import app.sharing.message.ShowSharingPanelResult
import com.dalveren.sharing.ShareCallback
import com.dalveren.sharing.model.ShareResult
import foody.vn.deliverynow.utils.LibraryInitializationManager

/**
 * The sharing provider the web bridge registers: the panel opens the system chooser, and data
 * goes to the sharing library under its app id.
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
        LibraryInitializationManager.getSharing().shareJsonString(
            activity,
            sharingDataMessage.sharingAppID ?: "",
            sharingDataMessage.sharingData?.toString(),
            object : ShareCallback {
                override fun onShareResult(shareResult: ShareResult) {
                    callback.onShareDataResult(SharingError(shareResult.errorCode, shareResult.errorMessage))
                }
            })
    }
}
