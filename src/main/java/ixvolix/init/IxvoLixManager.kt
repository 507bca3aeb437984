/*
 * Sets up ByteHook in automatic mode, sends its native library loading through FeatureManager,
 * logs the outcome and returns ByteHook's status code, where zero counts as success.
 */
package ixvolix.init

import android.content.Context
import com.bytedance.android.bytehook.ByteHook
import com.dalveren.luban.base.logger.LLog
import feature.FeatureManager

class IxvoLixManager {

    companion object Initializer {
        private fun onLibraryLoaded(context: Context, soName: String) {
            FeatureManager.getInstance().loadLibrary(context, soName)
        }

        fun init(context: Context, debug: Boolean): Int {
            // ByteHook calls this loader with a library name instead of loading the library
            // itself, so the load goes through FeatureManager with the context captured here.
            val ec = ByteHook.init(ByteHook.ConfigBuilder().setLibLoader { soName: String ->
                onLibraryLoaded(context, soName)
            }.setMode(ByteHook.Mode.AUTOMATIC).setDebug(debug).build())

            if (ec == 0) {
                LLog.instance.logInfo("IxvoLixMgr", "ixvolix init success!!!")
            } else {
                LLog.instance.logError("IxvoLixMgr", "ixvolix init failed!!! error code is $ec")
            }

            return ec
        }
    }
}
