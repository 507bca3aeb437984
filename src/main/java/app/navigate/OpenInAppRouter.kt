/*
 * Routes an OpenInAppModel from a notification or link to an in-app screen. handleWithLoginCheck
 * decides whether login is needed, using either the model's own flag or allowedActionNames. It
 * then passes the model to handleNotificationAction. That function first forwards link paths
 * accepted by LinkPatterns.isAppRl. Otherwise it dispatches on the trimmed, lower-cased action
 * name through local helpers that share values read once from the model. A false result leads to a
 * not-supported toast. getCurrentMainTab reads the shared AppConfig environment listener that the
 * tab-related actions use.
 */
package app.navigate

import android.annotation.SuppressLint
import android.app.Activity
import appconfig2.AppConfig
import com.deliverynow.R
import com.pellavio.common.model.OpenInAppModel
import com.pellavio.deliverynow.login.ActionLoginRequired
import com.pellavio.react.modules.datastore.MyOrderTabEnum
import com.pellavio.utils.AppUtils2
import com.pellavio.utils.navigate.MicrositeNavigateParam
import com.pellavio.utils.navigate.NowRNNavigator
import app.login.NavigationRequest
import app.notify.ServiceTypeMap
import web.links.HelpUrls
import applink.AppLinkChecker as LinkPatterns
import toast.showToast
import mainscreen.NowEnvironmentListener

/** Action names that show the login popup before being handled. */
@SuppressLint("SourceFileStructure")
@JvmField
val allowedActionNames = arrayOf(
    "deliveryhistory",
    "deliveryorder",
    "deliveryorderstatus",
    "noworderstatus",
    "grouporder",
    "orderchat",
    "cartchat",
    "userprofile",
    "mypromotion",
)

/**
 * Checks whether the given [OpenInAppModel] requires the user to log in first.
 */
private fun requiresLogin(msgNotification: OpenInAppModel): Boolean {
    // The model's own flag wins; the action list is consulted only when the flag is false.
    val isNeedLogin = msgNotification.isNeedLogin
    return if (isNeedLogin) true
    else isLoginRequiredAction(msgNotification.actionName)
}

/**
 * The comparison is trimmed and lower-cased, matching handleNotificationAction.
 */
private fun isLoginRequiredAction(actionName: String?): Boolean {
    // A null action name gives null, which the array never contains, so it needs no login. For
    // example, " DeliveryOrder " becomes deliveryorder and matches.
    return allowedActionNames.contains(actionName?.trim()?.lowercase())
}

/**
 * Handles the given [OpenInAppModel], asking for login first when the action requires it.
 * @return **true** if the given [OpenInAppModel] was handled, false otherwise.
 */
fun Activity.handleWithLoginCheck(msgNotification: OpenInAppModel): Boolean {
    // The model travels in a NavigationRequest named after ActionLoginRequired.redirect_notify.
    // Handling happens here only when checkLogin returns true.
    return if (requiresLogin(msgNotification)) {
        FoodyNavigator.checkLogin(
            this,
            NavigationRequest<OpenInAppModel>(ActionLoginRequired.redirect_notify.name).also { request ->
                request.data = msgNotification
            }
        ).let { isLoggedIn ->
            when {
                isLoggedIn -> handleOrShowUnsupported(msgNotification)
                else -> {
                    // When checkLogin returns false, the result is false and no toast is shown.
                    false
                }
            }
        }

    } else handleOrShowUnsupported(msgNotification)
}

/**
 * The toast appears only on a false result. handleNotificationAction returns true for any
 * non-empty action name, including unknown ones. So the toast appears only for a null model, or
 * for a null or empty action name that no link path matched.
 */
private fun Activity.handleOrShowUnsupported(msgNotification: OpenInAppModel) =
    handleNotificationAction(msgNotification)
        .also { isHandled ->
            if (!isHandled) {
                showToast(
                    this,
                    AppUtils2.getString(
                        R.string.txt_push_action_not_yet_supported
                    )
                )
            }
        }

private fun OpenInAppModel.getServiceId(): Int {
    // The foody_service_id field is parsed as an Int, with 1 as the fallback.
    return NumberParser.parseIntOrDefault(getField("foody_service_id"), 1)
}

fun Activity.handleNotificationAction(modelOpenInApp: OpenInAppModel?): Boolean {
    if (modelOpenInApp == null) return false
    // A missing uri becomes an empty string, so the link checks below just fail to match.
    val uriStr = modelOpenInApp.uri?.toString() ?: ""
    val pathStr = modelOpenInApp.uri?.path ?: ""
    // The link check runs before the action name, so a matching path wins even when actionName is
    // set.
    if (LinkPatterns.isAppRl(pathStr)) {
        // The forwarded text is rebuilt from the uri's encoded path, query and fragment.
        val uri = modelOpenInApp.uri
        // Example: encoded path /a/b, query x=1 and fragment f give /a/b?x=1#f. Absent parts add
        // nothing.
        val rest = (uri?.encodedPath ?: "") +
            (uri?.encodedQuery?.let { "?$it" } ?: "") +
            (uri?.encodedFragment?.let { "#$it" } ?: "")
        NowRNNavigator.navigateWithPopCount(this@handleNotificationAction, rest)
        return true
    }

    val deepLinkPath = uriStr.split("://").lastOrNull() ?: ""
    if (LinkPatterns.isAppRl(deepLinkPath)){
        NowRNNavigator.navigateWithPopCount(this, deepLinkPath)
        return true
    }

    val actionName = modelOpenInApp.actionName
    // Past this point the function returns true for every action, known or not.
    if (actionName.isNullOrEmpty()) return false

    // action is the lower-cased key for the when below, while shortName keeps its case for the
    // ServiceTypeMap lookup.
    val action = actionName.trim().lowercase()
    val actionId = modelOpenInApp.actionId?.trim() ?: ""
    // order_code feeds the order chat, order detail and channel screens. Each of these skips
    // navigation when it is empty but still returns true.
    val groupCode = modelOpenInApp.getField("order_code") ?: ""
    val city = modelOpenInApp.uri?.getQueryParameter("city")
    val serviceId = modelOpenInApp.getServiceId()
    val fromSource = modelOpenInApp.getField("fromSource")

    val shortName = actionName.trim()

    fun openServiceTransferPage(): Boolean {
        // The lookup uses the case-preserved trimmed name, so "FlowerNow" and "flowernow" are
        // different keys. A missing key leaves the URL ending in a slash.
        val serviceType = ServiceTypeMap.serviceTypes[shortName] ?: ""
        NowRNNavigator.navigateToTransfer(this@handleNotificationAction, "https://food.example/$serviceType")
        return true
    }
    fun openDeliveryNow(): Boolean {
        // Signals the shared environment listener with 0 rather than navigating directly.
        AppConfig.getInstance().environmentListener.onEnvironmentChanged(0)
        return true
    }
    fun openOrderChatDetail(): Boolean {
        if (groupCode.isNotEmpty()) {
            NowRNNavigator.navigateToOrderChatByCode(this@handleNotificationAction, groupCode)
        }
        return true
    }
    fun openOrderGroupDetail(): Boolean {
        var code = modelOpenInApp.code
        // Falls back to the uri's code query parameter. With neither value, nothing opens but true
        // is still returned.
        if (code.isNullOrEmpty()) code = modelOpenInApp.uri?.getQueryParameter("code")
        if (!code.isNullOrEmpty()) {
            val param = MicrositeNavigateParam.MicrositeNavigateParamBuilder()
                .setItemId(actionId)
                .setOrderGroupCode(code)
                .build()
            NowRNNavigator.navigateToShop(this@handleNotificationAction, param)
        }
        return true
    }
    fun openOrderDetail(): Boolean {
        if (groupCode.isNotEmpty()) {
            // Passes the is_end_status flag along with the order code and the service id.
            FoodyNavigator.openTarget(this@handleNotificationAction, groupCode, serviceId, modelOpenInApp.isEndStatus())
        }
        return true
    }
    fun openPagePath(): Boolean {
        if (actionId.isNotEmpty()) {
            // The third argument is true only when the model's domain is non-empty.
            FoodyNavigator.openNowScreenWithType(this@handleNotificationAction, actionId, !modelOpenInApp.domain.isNullOrEmpty(), serviceId, fromSource)
        }
        return true
    }
    fun openOrderChatCart(): Boolean {
        // A missing or non-numeric actionId becomes 0.
        NowRNNavigator.navigateToOrderChat(this@handleNotificationAction, NumberParser.parseIntOrDefault(actionId, 0))
        return true
    }
    fun openChannelId(): Boolean {
        if (groupCode.isNotEmpty()) {
            FoodyNavigator.openNowChannel(this@handleNotificationAction, groupCode, serviceId)
        }
        return true
    }
    fun openTargetScreen(): Boolean {
        // targetScreen 4 maps to 1, and any other value maps to 2.
        FoodyNavigator.openTargetScreen(this@handleNotificationAction, if (modelOpenInApp.targetScreen == 4) 1 else 2)
        return true
    }

    fun openCollection(): Boolean {
        // Both branches return true; only a non-empty actionId triggers navigation.
        return if (actionId.isNotEmpty()) {
            NowRNNavigator.navigateToCollectionDetail(this@handleNotificationAction, actionId, fromSource)
            true
        } else {
            true
        }
    }

    fun openCollectionById(): Boolean {
        NowRNNavigator.navigateToPromotionDetail(this@handleNotificationAction, city, serviceId)
        return true
    }

    fun openUserProfile(): Boolean {
        FoodyNavigator.openUserProfile(this@handleNotificationAction)
        return true
    }

    return when (action) {
        "deliverynow" -> openDeliveryNow()
        "service" -> openDeliveryNow()
        "noworderstatus" -> openOrderDetail()
        "deliveryorder" -> openOrderDetail()
        "deliveryorderstatus" -> openOrderDetail()
        "deliveryhistory" -> {
            // Switches the order tab to HISTORY only when the listener is a NowEnvironmentListener
            // with a non-null orderTabSyncer. It returns true either way.
            val tab = getCurrentMainTab()
            if (tab == null) {
                return true
            } else {
                tab.orderTabSyncer?.switchTab(MyOrderTabEnum.HISTORY)
                return true
            }
        }
        "expresshistory" -> {
            // Same behaviour as deliveryhistory.
            val tab = getCurrentMainTab()
            if (tab == null) {
                return true
            } else {
                tab.orderTabSyncer?.switchTab(MyOrderTabEnum.HISTORY)
                return true
            }
        }
        "delideal" -> openPagePath()
        "delideals" -> openCollectionById()
        "brand" -> {
            NowRNNavigator.navigateToBrand(this@handleNotificationAction, actionId, null, null, city)
            true
        }
        "orderchat" -> openOrderChatDetail()
        "cartchat" -> openOrderChatCart()
        "deliverymenu" -> openPagePath()
        "grouporder" -> openOrderGroupDetail()
        "delirateorder" -> openChannelId()
        "collectionlist" -> {
            NowRNNavigator.navigateToCollectionList(this@handleNotificationAction, city)
            return true
        }
        "pushmsg" -> openTargetScreen()
        "prefermerchant" -> {
            NowRNNavigator.navigateToHome(this@handleNotificationAction)
            return true
        }
        "notification" -> {
            // Does nothing when the listener is not a NowEnvironmentListener, yet still returns
            // true.
            getCurrentMainTab()?.onEnvironmentChanged(3)
            true
        }
        "userprofile" -> openUserProfile()
        "mypromotion" -> {
            NowRNNavigator.navigateToMyVoucher(this@handleNotificationAction)
            return true
        }
        "userpolicy" -> {
            NowRNNavigator.navigateToUserPolicy(this@handleNotificationAction)
            return true
        }
        "deliverycollection" -> openCollection()
        "termsofservice" -> {
            // The five policy and guide actions share one pattern: a HelpUrls page, a localized
            // title and two false flags.
            FoodyNavigator.openWebPage(this, HelpUrls.getTermsOfServicePageUrl(), AppUtils2.getString(R.string.dn_txt_terms_of_service_v35), false, false)
            return true

        }
        "disputeresolutionpolicy" -> {
            FoodyNavigator.openWebPage(this, HelpUrls.getAdjustmentOfClaimsPageUrl(), AppUtils2.getString(R.string.dn_txt_dispute_resolution_policy), false, false)
            return true
        }
        "regulation" -> {
            FoodyNavigator.openWebPage(this, HelpUrls.getRegulationPageUrl(), AppUtils2.getString(R.string.dn_txt_regulation), false, false)
            return true

        }
        "privatepolicy" -> {
            FoodyNavigator.openWebPage(this, HelpUrls.getSecurityPolicyPageUrl(), AppUtils2.getString(R.string.dn_txt_privacy_policy), false, false)
            return true
        }
        "paymentguide" -> {
            FoodyNavigator.openWebPage(this, HelpUrls.getPaymentGuidePageUrl(), AppUtils2.getString(R.string.dn_txt_payment_guide), false, false)
            return true
        }
        "merchant_reply" -> {
            val uri = modelOpenInApp.uri
            // Either query parameter may be null and is passed on as is.
            NowRNNavigator.navigateToReviewDetail(this, uri?.getQueryParameter("feedback_id"), uri?.getQueryParameter("restaurant_id"))
            true

        }
        "paynowcredit" -> {
            NowRNNavigator.navigateToCreditDetail(this)
            return true
        }
        "merchantcategory" -> {
            NowRNNavigator.navigateToMerchantCategory(this, city)
            true
        }
        "flowernow" -> openServiceTransferPage()
        "petnow" -> openServiceTransferPage()
        "marketnow" -> openServiceTransferPage()
        "spanow" -> openServiceTransferPage()
        "medinow" -> openServiceTransferPage()
        "homenow" -> openServiceTransferPage()
        "liquornow" -> openServiceTransferPage()
        "shipnow" -> openServiceTransferPage()
        "shopnow" -> openServiceTransferPage()
        else -> {
            // Unknown action names count as handled, so no toast is shown for them.
            return true
        }
    }
}

private fun getCurrentMainTab(): NowEnvironmentListener? {
    // The safe cast returns null when the listener is absent or of another type.
    return AppConfig.getInstance().environmentListener as? NowEnvironmentListener
}
