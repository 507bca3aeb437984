/*
 * A forward handler that also receives activity results and their optional intent.
 */
package fendato

import android.app.Activity
import android.content.Intent
import app.forward.ForwardHandler

interface ActivityResultModule : ForwardHandler {
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
}
