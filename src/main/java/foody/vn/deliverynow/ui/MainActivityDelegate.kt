package foody.vn.deliverynow.ui

import foody.vn.deliverynow.MainActivity

/**
 * Work MainActivity hands off over its lifetime: once set up, every resume reports the screen
 * shown (the current tab's page) again; after release the activity is no longer touched.
 */
class MainActivityDelegate(private var activity: MainActivity?) {
    private var isSetup = false

    fun setup() {
        isSetup = true
    }

    fun onActivityResumed() {
        if (isSetup) {
            activity?.reportCurrentScreen()
        }
    }

    fun release() {
        isSetup = false
        activity = null
    }
}
