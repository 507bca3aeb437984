/*
 * ActivityResultModule implementation whose forward and onActivityResult build a message string
 * and then return without navigating or delivering any result.
 */
package app.redirect

import android.app.Activity
import android.content.Intent
import com.google.gson.JsonObject
import fendato.ActivityResultModule

/**
 * 默认重定向处理实现类
 */
internal class DefaultRedirectHandler : ActivityResultModule {

    override fun forward(path: String, data: JsonObject, needForwardResult: Boolean) {
        "doRedirect path: $path"
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        "onActivityResult resultCode: $resultCode"
    }
}
