/*
 * Lets collaborators reach the hosting Activity through any implementing object.
 */
package livechat.webpage

import android.app.Activity

interface ActivityProvider {
    val activity: Activity
}
