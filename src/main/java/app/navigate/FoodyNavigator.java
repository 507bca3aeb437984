/*
 * Static entry points that turn navigation requests into screen launches, mostly by forwarding to
 * NowRNNavigator. Channel opens go either through NowRNNavigator or through the channel host of
 * the NowService, which is taken from AppConfig's environment listener. A few routes start
 * activities directly: the invite-to-group screen carries the model as an extra, and the merchant
 * app opens through its launch intent or, when not installed, through the Play Store. Opening the
 * profile branches on the UserManager login type.
 */
package app.navigate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.pellavio.common.model.OpenInAppModel;
import com.pellavio.deliverynow.common.DNGlobalData;
import com.pellavio.deliverynow.deliverynow.activities.InviteJoinGroupActivity;
import com.pellavio.login.LoginUtilFunctions;
import com.pellavio.login.UserManager;
import com.pellavio.react.modules.dnnavigator.ShopNavigateParam;
import com.pellavio.utils.navigate.MicrositeNavigateParam;
import com.pellavio.utils.navigate.NowRNNavigator;
import com.dalveren.android.log.impl.LogManager;

import app.login.NavigationRequest;
import app.notify.NotifyExtras;
import appconfig2.AppConfig;
import packageutil.PackageUtilsKt;

import foody.vn.deliverynow.login.bussiness.ShopeeLoginSDKHelper;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

import service.NowService;

public class FoodyNavigator {

    /**
     * isNowChannel picks the React Native channel route; otherwise the NowService channel host
     * gets the target and type, and nothing happens when no service is available.
     */
    public static void openTarget(Activity activity, String channelTarget, int type, boolean isNowChannel) {
        if (isNowChannel) {
            openNowChannel(activity, channelTarget, type);
        } else {
            NowService service = getNowService();
            if (service != null) {
                service.getChannelHost().openChannel(channelTarget, type);
            }
        }
    }

    public static void openInviteJoinGroup(Activity activity, OpenInAppModel openNowAppModel) {
        // The model travels as an intent extra under the NotifyExtras key, and the activity opens
        // without a transition animation.
        Intent intent = new Intent(activity, InviteJoinGroupActivity.class);
        intent.putExtra(NotifyExtras.extraMsgInviteGroup, openNowAppModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }

    public static void openRnScreen(final Activity activity, ShopNavigateParam navigateParam) {
        // dishId stays null when absent instead of becoming the text "null", e.g. 42 becomes "42";
        // deliveryId is concatenated directly, so a null id would become "null".
        String dishId = navigateParam.getDishId() == null ? null : navigateParam.getDishId() + "";
        openNowScreen(activity, navigateParam.getDeliveryId() + "", false, dishId, "");
    }

    public static void openNowScreen(Activity context, String itemId, boolean isForceMeal, String dishId, String fromSource) {
        NowRNNavigator.navigateToShop(context, new MicrositeNavigateParam.MicrositeNavigateParamBuilder()
                .setItemId(itemId)
                .setDishId(dishId)
                .setFromSource(fromSource)
                .build());
    }

    public static void openTargetScreen(Activity activity, int targetScreen) {
        HashMap<String, String> params = new HashMap<>();
        // The int target is sent as text, e.g. 3 becomes "3" under EXTRA_TARGET_SCREEN_KEY.
        params.put("EXTRA_TARGET_SCREEN_KEY", targetScreen + "");
        NowRNNavigator.navigateToNotifications(activity, params);
    }

    public static void openFoodyApp(Activity context) {
        // Checking installation first decides between the store listing and the launch intent for
        // the merchant package.
        boolean isFoodyInstalled = PackageUtilsKt.isPackageInstalled(context, NotifyExtras.getMerchantPackageName());
        if (!isFoodyInstalled) {
            PlayStoreOpener.openPlayStore(context, NotifyExtras.getMerchantPackageName());
        } else {
            try {
                context.startActivity(context.getPackageManager().getLaunchIntentForPackage(NotifyExtras.getMerchantPackageName()));
            } catch (Exception e) {
                // Any exception from starting the launch intent is only logged; the stack trace
                // text is supplied as a function so the logger builds it when it logs.
                LogManager.info("DNFoodyAction", () -> troubleShootHasFoodyAppInstalled(e));
            }
        }
    }

    public static NowService getNowService() {
        // Assumes the environment listener is a NowService; another type makes this cast throw,
        // while null passes through and callers skip it.
        return (NowService) AppConfig.getInstance().getEnvironmentListener();
    }

    public static void openUserProfile(Activity context) {
        LogManager.warn("DNFoodyAction", new Function0<String>() {
            @Override
            @SuppressLint("DefaultLocale")
            public String invoke() {
                return String.format("openUserProfileScreen loginType %d", UserManager.INSTANCE.getLoginType());
            }
        });

        // Login type 2 is a Now account, 1 is a Shopee account
        if (UserManager.INSTANCE.getLoginType() == 2) {
            // A Now account whose user info isn't valid gets no navigation at all.
            if (UserManager.INSTANCE.isNowUserInfoValid()) {
                LogManager.debug("DNFoodyAction", () -> troubleShootOpenUserProfileNow());
                NowRNNavigator.navigateToUserProfile(context);
            }
        } else if (UserManager.INSTANCE.getLoginType() == 1) {
            ShopeeLoginSDKHelper.INSTANCE.openUserProfile(context);
        } else {
            // Any other login type, e.g. 0, leads to the login screen.
            NowRNNavigator.navigateToLogin(context);
        }
    }

    public static boolean checkLogin(Activity activity, NavigationRequest request) {
        return LoginUtilFunctions.checkLogin(activity, request);
    }

    public static String troubleShootHasFoodyAppInstalled(Exception e) {
        return Log.getStackTraceString(e);
    }

    public static String troubleShootOpenUserProfileNow() {
        return "Now Account is logged in";
    }

    public static void openPage(Activity activity, String pageKey, String url, int type) {
        // Only pageKey and url are carried on; title and data go on as null.
        openPageWithParams(activity, pageKey, null, url, null, null);
    }

    public static void openPageWithParams(Activity activity, String pageKey, String title, String url, String data, Integer type) {
        // NowRNNavigator takes title and data before url, so the order differs from this method's
        // parameters.
        NowRNNavigator.navigateToPage(activity, pageKey, title, data, url);
    }

    public static void openItem(Activity activity, String itemId, String source) {
        NowRNNavigator.navigateToItem(activity, itemId, source);
    }

    public static void openItemList(Activity activity, String key, Integer type) {
        NowRNNavigator.navigateToItemList(activity, key, type);
    }

    public static void openNowChannel(Activity activity, String channelTarget, int type) {
        NowRNNavigator.navigateToChannel(activity, channelTarget);
    }

    public static void openOrderHistory(Activity activity) {
        NowRNNavigator.navigateToOrderHistory(activity);
    }

    public static void openSearch(Activity activity, String keyword) {
        NowRNNavigator.navigateToSearch(activity, keyword);
    }

    public static void openSettings(Activity activity) {
        NowRNNavigator.navigateToSettings(activity);
    }

    public static void openCurrentCity(Activity activity) {
        // Reads the current city from DNGlobalData and dereferences it, so a city must already be
        // set.
        NowRNNavigator.navigateToCity(activity, DNGlobalData.getInstance().getCity().getId());
    }

    public static void openNowScreenWithType(Activity activity, String itemId, boolean isForceMeal, int type, String fromSource) {
        // Shop navigation without a dish, passing null as dishId.
        openNowScreen(activity, itemId, isForceMeal, null, fromSource);
    }

    public static void openPromotions(Activity activity) {
        NowRNNavigator.navigateToPromotions(activity);
    }

    public static void openCollection(Activity activity, String collectionId, String title) {
        NowRNNavigator.navigateToCollection(activity, collectionId, title);
    }

    public static void openWebPage(Activity activity, String url, String title, boolean showHeader, boolean canShare) {
        // Only url and title reach NowRNNavigator.
        NowRNNavigator.navigateToWebPage(activity, url, title);
    }
}
