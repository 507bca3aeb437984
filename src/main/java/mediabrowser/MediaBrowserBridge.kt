/*
 * Contract for starting a media browser from an Activity with a request and callback, and for
 * accepting that Activity's results.
 */
package mediabrowser

import android.app.Activity
import android.content.Intent
import app.mediabrowser.MediaBrowserCallback
import app.mediabrowser.MediaBrowserRequest

interface MediaBrowserBridge {
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
    fun launch(activity: Activity, data: MediaBrowserRequest, listener: MediaBrowserCallback)
}
