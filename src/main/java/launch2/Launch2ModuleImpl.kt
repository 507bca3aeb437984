package launch2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent
import com.dalveren.luban.api.launch2.Launch2ModuleApi

/**
 * The fallback when no launch2 module is registered: every call is a no-op, so launch timing is
 * simply not recorded.
 */
class Launch2ModuleImpl : Launch2ModuleApi {
  override fun onAppAttachStart(context: Context, appAttachStartTimestamp: Long, appNewTimestamp: Long) {}
  override fun onAppAttachEnd(context: Context) {}
  override fun onAppOnCreateStart(application: Application) {}
  override fun onAppOnCreateEnd(application: Application) {}
  override fun setLaunch2Page(businessId: String) {}
  override fun setLaunch2Endpoint(businessId: String, endpoint: Long) {}
  override fun setExtraInfo1(info: Map<String, Any>) {}
  override fun setExtraInfo2(info: Map<String, Any>) {}
  override fun dispatchTouchEvent(activity: Activity, ev: MotionEvent) {}
  override fun onTouchEvent(activity: Activity, event: MotionEvent) {}
  override fun onKeyDown(activity: Activity, keyCode: Int, event: KeyEvent) {}
  override fun dispatchKeyEvent(activity: Activity, event: KeyEvent) {}
  override fun onActivityEnterAnimationComplete(activity: Activity) {}
  override fun onActivityReportFullyDrawn(activity: Activity) {}
  override fun reportNow(activity: Activity, source: Int) {}
}
