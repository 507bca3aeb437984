/*
 * Supplies the Luban APM SDK with user, device and React bundle details, reading each one from
 * app-wide singletons when it is called. Null identifiers become empty strings, and the HTTP
 * client, the React context and the manifest lists are left null or empty.
 */
package foody.vn.deliverynow.luban

import android.app.Activity
import android.app.Application
import com.facebook.react.bridge.ReactContext
import com.pellavio.cloudservicev2.common.DeviceInfo2
import com.pellavio.login.UserManager
import com.dalveren.android.react.ReactManager
import com.dalveren.luban.provider.AppInfoProvider
import foody.vn.deliverynow.login.bussiness.CoreServerParamsHelper
import okhttp3.OkHttpClient

class LubanApmsInfoProvider(private val application: Application) : AppInfoProvider {
	override fun getUserId(): String = UserManager.getDualUserId() ?: ""

	override fun getDeviceId(): String = DeviceInfo2.getUDID()

	override fun getDeviceFingerprint(): String = CoreServerParamsHelper.getRiskToken() ?: ""

	override fun getHttpClient(): (() -> OkHttpClient)? = null

	override fun getReactContext(activity: Activity): ReactContext? {
		return null
	}

	/**
	 * The string template accepts any value type, and a null value would become the text "null".
	 */
	override fun getBundleVersion(): String = "${ReactManager.instance.nowFoodVersion}"

	override fun getBundleCount(): Int = ReactManager.instance.appVersionCount

	/**
	 * Both lists are empty, so no bundle paths or raw JS files are reported.
	 */
	override fun getReactManifestInfo(): AppInfoProvider.ReactManifestInfo {
		val paths = emptyList<String>()
		val rawJsFiles = emptyList<String>()
		return AppInfoProvider.ReactManifestInfo(paths, rawJsFiles)
	}
}
