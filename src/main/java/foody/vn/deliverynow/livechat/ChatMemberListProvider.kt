/*
 * Returns the live chat SDK's React packages for the app context as a new mutable list.
 */
package foody.vn.deliverynow.livechat

import com.facebook.react.ReactPackage
import core.AppContextHolder
import app.resources5.LiveChatSdk

class ChatMemberListProvider {
    fun getMembers(): MutableList<ReactPackage> {
        return LiveChatSdk.getAddons(AppContextHolder.appContext).toMutableList()
    }
}
