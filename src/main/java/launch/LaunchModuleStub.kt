/*
 * Implements the launch module API with a reportNow that does nothing.
 */
package launch

import com.dalveren.luban.api.launch.LaunchModuleApi

class LaunchModuleStub : LaunchModuleApi {
    override fun reportNow(reportSource: Int) {
    }
}
