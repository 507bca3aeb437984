/*
 * Holds one process-wide SocialNetwork and forwards login requests and activity results to it;
 * both calls silently do nothing until setSocialNetwork supplies a non-null network.
 */
package app.social

import android.app.Activity
import android.content.Intent

object SocialLoginManager {
    private var currentNetwork: SocialNetwork? = null

    fun setSocialNetwork(socialNetwork: SocialNetwork?) {
        currentNetwork = socialNetwork
    }

    fun login(activity: Activity, callback: LoginCallback) {
        currentNetwork?.login(activity, callback)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        currentNetwork?.handleActivityResult(requestCode, resultCode, data)
    }
}
