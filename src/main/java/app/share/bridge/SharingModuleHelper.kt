/*
 * Adapts SharingDelegate's callback API to React promise resolvers for two operations: sharing
 * data and showing the sharing panel. Each public method wraps the caller's PromiseResolver in a
 * small callback object and hands it to the delegate. The promise then settles whenever the
 * delegate reports its result.
 */
package app.share.bridge

import android.app.Activity
import app.sharing.SharingDelegate
import app.sharing.message.SharingDataMessage
import app.sharing.message.SharingError
import app.sharing.message.ShowSharingPanelMessage
import app.sharing.message.ShowSharingPanelResult
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper

class SharingModuleHelper(private val provider: SharingDelegate) : ReactBaseModuleHelper() {

    /**
     * Passes the delegate's SharingError straight to resolve, so errors reach JavaScript as
     * resolved values rather than rejections.
     */
    private class ShareDataResultCallback(private val resolver: PromiseResolver<SharingError>) : SharingDelegate.ShareDataCallback {
        override fun onShareDataResult(shareDataResult: SharingError) {
            resolver.resolve(shareDataResult)
        }
    }

    fun shareData(activity: Activity, sharingDataMessage: SharingDataMessage, promiseResolver: PromiseResolver<SharingError>) {
        provider.shareData(activity, sharingDataMessage, ShareDataResultCallback(promiseResolver))
    }

    /**
     * Same pattern for panel results: resolves with whatever ShowSharingPanelResult arrives.
     */
    private class ShowSharingPanelCallback(private val resolver: PromiseResolver<ShowSharingPanelResult>) : SharingDelegate.ShowPanelCallback {
        override fun onShowPanelResult(showSharingPanelResult: ShowSharingPanelResult) {
            resolver.resolve(showSharingPanelResult)
        }

    }

    fun showSharingPanel(activity: Activity, showSharingPanelMessage: ShowSharingPanelMessage, promiseResolver: PromiseResolver<ShowSharingPanelResult>) {
        provider.showSharingPanel(activity, showSharingPanelMessage, ShowSharingPanelCallback(promiseResolver))
    }
}
