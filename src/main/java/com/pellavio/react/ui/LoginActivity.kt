/*
 * Opens the login React page in its own activity. The module path is resolved once through
 * RnPageRegistry, then built together with a bundle name into JSON passed under the PUSH_DATA_KEY
 * extra.
 */
package com.pellavio.react.ui

import android.content.Context
import android.content.Intent
import com.dalveren.react.sdk.activity.ReactActivityData
import app.rn.pages.RnPageRegistry

class LoginActivity : ReactAppCompatActivity() {
    companion object {
        /**
         * Resolved lazily on first access and reused for every later launch.
         */
        val dynamicModuleName by lazy {
            RnPageRegistry.resolvePath(
                "DUAL_LOGIN_PAGE",
                "@shopee-rn/buyer-app-only/DUAL_LOGIN_PAGE"
            )
        }
        
        fun launch(context: Context?) {
            // A null context makes launching a no-op.
            if (context == null) return
            val data = ReactActivityData.Builder()
                .bundleName("shopee")
                .moduleName(dynamicModuleName)
                .build()
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("PUSH_DATA_KEY", data.toJson())
            context.startActivity(intent)
        }
    }
}
