/*
 * Shared chat-screen helpers: a stored tips flag, rules for time dividers and message keys,
 * keyboard hiding, and navigation to the image, help and order screens. The lookups read state
 * from a ChatActivity context when one is passed.
 */
package foody.vn.deliverynow.chat

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import com.pellavio.utils.navigate.NowRNNavigator
import com.dalveren.android.base.storage.sp.BooleanSpDelegate
import com.dalveren.foody.driver.im.business.network.bff.models.ConvInfo
import com.dalveren.foody.driver.im.message.ChatMessage2
import core.AppContextHolder
import app.rn.pages.RnPageRegistry
import foody.vn.deliverynow.chat.data.PhotoData
import foody.vn.deliverynow.chat.ui.ChatActivity
import foody.vn.deliverynow.chat.ui.ImageActivity

object ChatHelper {

    /**
     * Backs showTips with a stored boolean that reads as true until something writes it.
     */
    private val showTipsStorage = BooleanSpDelegate("chat_ui_sp", "chat_ui_show_tip", true)

    var showTips by showTipsStorage

    fun shouldShowTimeDivider(preItemData: ChatMessage2?, data: ChatMessage2): Boolean {
        // A divider shows for the first item, or when the gap exceeds 250,000 timestamp units; for
        // example, 1,000,000 then 1,300,000 differ by 300,000, so a divider shows.
        return preItemData == null || (data.timestamp - preItemData.timestamp) > 250 * 1000
    }

    fun openImage(context: Context, photoData: PhotoData) {
        ImageActivity.start(context, photoData)
    }

    fun buildMsgKey(msg: ChatMessage2): String {
        // The key combines msgSeq, revision and serverTime, so messages equal in all three produce
        // the same key.
        return "msgID=${msg.msgSeq}&bizID=${msg.revision}&conversationID=${msg.serverTime}"
    }

    fun hasHelpCenterContent(): Boolean {
        val url = RnPageRegistry.resolvePath("HELP_CENTER_PAGE", "")
        return url.isNotEmpty()
    }

    fun hideKeyboard(windowToken: IBinder?) {
        val imm = AppContextHolder.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun openOrderDetail(activity: Activity?, info: ConvInfo?) {
        // Null info, or a bizId other than 1 or 4, navigates nowhere; a missing order id is passed
        // on as an empty string.
        info?.run {
            if (bizId == 1) {
                val orderId = info.convInfoContent?.foodConvInfo?.orderId ?: ""
                NowRNNavigator.navigateToChatHelp(activity, orderId)
            } else if (bizId == 4) {
                val orderId = info.convInfoContent?.spxConvInfo?.orderId ?: ""
                NowRNNavigator.navigateToChatHelp(activity, orderId)
            }
        }
    }

    fun getConvInfo(context: Context?): ConvInfo? {

        return (context as? ChatActivity)?.convInfo
    }


    fun getChatId(context: Context?): Long? {
        // Any context that is not a ChatActivity yields Long.MAX_VALUE; a ChatActivity without a
        // viewModel yields null.
        return if (context is ChatActivity) context.viewModel?.getCachedLastSeenMsgId() else Long.MAX_VALUE
    }

}
