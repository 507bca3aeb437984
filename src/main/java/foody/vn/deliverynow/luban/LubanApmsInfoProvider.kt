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

/**
 * Supplies user, device and bundle details to the Luban SDK; missing ids become empty strings.
 */
class LubanApmsInfoProvider(private val application: Application) : AppInfoProvider {
	override val userId: String
		get() = UserManager.getDualUserId() ?: ""

	override val deviceId: String
		get() = DeviceInfo2.getUDID()

	override val deviceFingerprint: String
		get() = CoreServerParamsHelper.getRiskToken2() ?: ""

	/**
	 * Null means no OkHttpClient factory is supplied to the SDK.
	 */
	override val httpClient: (() -> OkHttpClient)? = null

	override fun getReactContext(activity: Activity): ReactContext? {
		return null
	}

	override val bundleVersion: String
		get() = "${ReactManager.instance.nowFoodVersion}"

	override val bundleCount: Int
		get() = ReactManager.instance.appVersionCount

	override val reactManifestInfo: AppInfoProvider.ReactManifestInfo
		get() {
			// The manifest info always carries empty path and JS file lists.
			val paths = emptyList<String>()
			val rawJsFiles = emptyList<String>()
			return AppInfoProvider.ReactManifestInfo(paths, rawJsFiles)
		}
}
