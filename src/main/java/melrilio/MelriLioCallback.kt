/*
 * Hands received proto data back to the calling activity by packing it into a result intent under
 * "key_pop_request", setting RESULT_OK and finishing the activity.
 */
package melrilio

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.dalveren.sz.livechat.addon.melrilio.proto.MelriLioData

import livechat.webpage.ActivityProvider
import livechat.webpage.MainThreadDispatcher

class MelriLioCallback(private val webPageView: ActivityProvider) : app.module2.MelriLioCallback {
  override fun onMelriLioData(proto: MelriLioData?, countDownSeconds: Int) {
    val intent = Intent()
    val bundle = Bundle()
    bundle.putParcelable("key_pop_request", proto)
    intent.putExtras(bundle)
    webPageView.activity.setResult(Activity.RESULT_OK, intent)
    MainThreadDispatcher.instance
    webPageView.activity.finish()
  }

  /**
   * Errors are ignored here, so no result is set and the activity stays open.
   */
  override fun onError(exception: Exception) {}
}
