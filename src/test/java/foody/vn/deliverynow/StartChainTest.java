package foody.vn.deliverynow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.react.common.JavascriptException;
import com.pellavio.cloudservicev2.common.AdvertisingIdManager;
import com.pellavio.cloudservicev2.common.ApiDataUtils;
import com.dalveren.android.safemode.SafeMode;
import com.dalveren.android.react.ReactManager;
import com.dalveren.shopeetracker.ShopeeTracker;
import com.pellavio.core.process.AppProcessState;
import com.dalveren.navigator.NavigationPath;
import com.pellavio.login.LoginConstants;
import com.pellavio.login.UserManager;
import com.pellavio.react.modules.dnnavigator.RealNativeScreenPath;
import com.pellavio.deliverynow.deliverynow.activities.ForceUpdateActivity;
import com.pellavio.deliverynow.deliverynow.rntabs.HomeFragment;

import api.response.ApiResult2;
import app.navigator.core.IntentUtils;
import bottomtab.view.NowBottomTabItem;
import foody.vn.deliverynow.bottomtab.tabbar.NowBottomTab;
import foody.vn.deliverynow.chat.data.ChatMsgData;
import foody.vn.deliverynow.chat.ui.ChatActivity;
import foody.vn.deliverynow.login.activity.TokenExpiredAlertActivity;
import foody.vn.deliverynow.login.network.ShopeeAuthInterceptor;
import foody.vn.deliverynow.notification.NowNotificationManager;
import foody.vn.deliverynow.push.fcm.noti.NotificationClickHandler;
import foody.vn.deliverynow.ui.SomethingWentWrongActivity;
import foody.vn.deliverynow.ui.main.TabType;
import foody.vn.deliverynow.web.bridge.WebBridgeActivity;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Response;

/** The start chain: CustomApplication, SplashActivity (launcher) and MainActivity with its tabs. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = CustomApplication.class)
public class StartChainTest {

    private SplashActivity startSplash() {
        StartApp.installStartupProvider();
        return Robolectric.buildActivity(SplashActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup().get();
    }

    private Intent waitForStarted(Class<?> cls) {
        for (int i = 0; i < 600; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                && next.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    private MainActivity startMain() {
        startSplash();
        Intent main = waitForStarted(MainActivity.class);
        assertNotNull("the splash screen opens MainActivity", main);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    @Test
    public void appStartsAndReachesMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CustomApplication);
        MainActivity main = startMain();
        assertTrue(main.getIntent().getBooleanExtra("startFromFlash", false));
        ViewPager2 pager = main.findViewById(R.id.custom_view_pager);
        assertEquals(5, pager.getAdapter().getItemCount());
        assertEquals(TabType.TAB_HOME.getIndex(), pager.getCurrentItem());
        // The home tab's container holds the React home page (a DNReactFragment).
        shadowOf(Looper.getMainLooper()).idle();
        boolean homePage = false;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                homePage |= page instanceof HomeFragment;
            }
        }
        assertTrue("the home tab shows the React home page", homePage);
    }

    @Test
    public void mainScreenClosedInSafeModeIsDestroyed() {
        startSplash();
        Intent main = waitForStarted(MainActivity.class);
        SafeMode.INSTANCE.setSafeModeActive(true);
        try {
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, main).setup();
            // the platform clears the flag before onDestroy and throws SuperNotCalledException if it stays clear
            ReflectionHelpers.setField(screen.get(), "mCalled", false);
            screen.destroy();
            assertTrue(ReflectionHelpers.<Boolean>getField(screen.get(), "mCalled"));
        } finally {
            SafeMode.INSTANCE.setSafeModeActive(false);
        }
    }

    @Test
    public void trackingEventsCarryTheDevicesAdvertisingId() {
        startSplash();
        String adId = "38400000-8cf0-11bd-b23e-10b96e40000d";
        AdvertisingIdManager.getInstance().idStorage.cacheId(adId);
        assertEquals(adId, ShopeeTracker.getInstance().getTrackingMeta().advertising_id);
    }

    @Test
    public void splashSkipCountdownOpensMainWhenItEnds() {
        SplashActivity splash = startSplash();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Button skip = splash.findViewById(R.id.btn_skip);
        SplashActivity.SkipCountdownTimer timer = new SplashActivity.SkipCountdownTimer(skip, splash);
        timer.onTick(1990);
        assertEquals("Skip 2", skip.getText().toString());
        timer.onFinish();
        assertEquals("Skip 1", skip.getText().toString());
        assertNotNull(waitForStarted(MainActivity.class));
    }

    @Test
    public void splashBroughtToFrontClosesWithoutOpeningMainAgain() {
        StartApp.installStartupProvider();
        // the launcher icon tapped while the app's task already runs
        Intent front = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
            .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, front).setup().get();
        assertTrue(splash.isFinishing());
        assertNull(waitForStarted(MainActivity.class));
    }

    @Test
    public void splashForceUpgradeBroadcastOpensUpdateScreen() {
        StartApp.installStartupProvider();
        // a start before React is ready (an earlier app start in this sandbox may have readied it):
        // the splash keeps waiting and listening
        boolean reactReady = ReactManager.INSTANCE.getReactReady();
        ReactManager.INSTANCE.setReactReady(false);
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // an API answer that asks for an update (its body text travels in the response message)
            String answer = "{\"result\":\"force_update_app\","
                + "\"reply\":{\"message\":\"Please update\",\"app_id\":\"foody.vn.deliverynow\"}}";
            okhttp3.Response raw = new okhttp3.Response.Builder().code(200).message(answer).protocol(Protocol.HTTP_1_1)
                .request(new Request.Builder().url("https://api.example/").build()).build();

            // ApiDataUtils sends the update-required broadcast with the answer's message and app id
            ApiDataUtils.parseRetrofitResponse(Response.success(new ApiResult2(), raw));

            Intent update = waitForStarted(ForceUpdateActivity.class);
            assertNotNull(update);
            assertEquals("Please update", update.getStringExtra(ForceUpdateActivity.extraMsgKey));
            assertEquals("foody.vn.deliverynow", update.getStringExtra(ForceUpdateActivity.extraAppIdKey));
        } finally {
            if (reactReady) {
                // back to this sandbox's state: React ready, no splash waiting for it
                ReactManager.INSTANCE.getInitListeners().clear();
                ReactManager.INSTANCE.setReactReady(true);
            }
        }
    }

    @Test
    public void tabsSwitchOnceTheTabBarIsActive() {
        MainActivity main = startMain();
        NowBottomTab bottomTab = main.findViewById(R.id.bottom_tab);
        ViewPager2 pager = main.findViewById(R.id.custom_view_pager);

        // the tab bar starts inactive: a tap does nothing until it is enabled (after 5 s)
        bottomTab.getTab(TabType.TAB_ME.getIndex()).performClick();
        assertEquals(TabType.TAB_HOME.getIndex(), pager.getCurrentItem());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // each tab shows its label below its icon, and its own icon for its state
        NowBottomTabItem home = bottomTab.getTab(TabType.TAB_HOME.getIndex());
        NowBottomTabItem me = bottomTab.getTab(TabType.TAB_ME.getIndex());
        assertTrue(home.getTvTabLabel().getTop() >= home.getIvTabImg().getBottom());
        assertEquals(R.drawable.bg_tab_bar_home_selected, iconShown(home));
        assertEquals(R.drawable.bg_tab_bar_me_unselected, iconShown(me));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        bottomTab.getTab(TabType.TAB_ME.getIndex()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TabType.TAB_ME.getIndex(), pager.getCurrentItem());
        assertEquals(TabType.TAB_ME.getIndex(), bottomTab.getCurrentTab());
        assertEquals(R.drawable.bg_tab_bar_me_selected, iconShown(me));
        assertEquals(R.drawable.bg_tab_bar_home_unselected, iconShown(home));
        assertNull("no login is asked for the me tab",
            shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void badgeCountShowsInTheTabBadgeAndKeepsTheLabel() {
        MainActivity main = startMain();
        NowBottomTab bottomTab = main.findViewById(R.id.bottom_tab);
        NowBottomTabItem me = bottomTab.getTab(TabType.TAB_ME.getIndex());
        String label = me.getTvTabLabel().getText().toString();

        me.setBadgeCount(3);

        assertEquals(label, me.getTvTabLabel().getText().toString());
        assertEquals("3", me.getTvTabBadge().getText().toString());
    }

    private static int iconShown(NowBottomTabItem tab) {
        return shadowOf(tab.getIvTabImg().getDrawable().getCurrent()).getCreatedFromResId();
    }

    @Test
    public void appLinkWhileTheMainScreenRunsOpensItsScreen() {
        MainActivity main = startMain();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("deliverynow://rn/ORDER_DETAIL?orderCode=42")));

        // the link is read against the app's version name, then opened as its React route
        assertNotNull(waitForStarted(DNReactTransparentActivity.class));
    }

    @Test
    public void jumpToAPageThatIsNoTabOpensIt() {
        MainActivity main = startMain();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // a jump inside the main screen: a path without a selectTab param goes to the navigator
        ((CustomApplication) main.getApplication()).getNavigator().jump(main, NavigationPath.ofPath("https://help.example/faq"));

        assertNotNull(waitForStarted(WebBridgeActivity.class));
    }

    @Test
    public void jumpFromAnotherScreenToATabSelectsIt() {
        MainActivity main = startMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        SomethingWentWrongActivity other = Robolectric.buildActivity(SomethingWentWrongActivity.class).get();

        // from another screen the jump starts the main screen with the path in its intent
        ((CustomApplication) main.getApplication()).getNavigator().jump(other, NavigationPath.ofPath("rn/HOME?selectTab=TAB_BAR_ITEM_ME"));
        main.onNewIntent(waitForStarted(MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(TabType.TAB_ME.getIndex(), ((ViewPager2) main.findViewById(R.id.custom_view_pager)).getCurrentItem());
    }

    @Test
    public void appLinkWithAnEncodedReactPathOpensItsScreen() {
        MainActivity main = startMain();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // a React path on the link's own path, with a dish name in it ("bún bò")
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("deliverynow://now/rn/ORDER_DETAIL/b%C3%BAn%20b%C3%B2")));

        assertNotNull(waitForStarted(DNReactTransparentActivity.class));
    }

    @Test
    public void appLinkThatStartsTheAppEntersAtTheSplashAndOpensItsScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("deliverynow://rn/ORDER_DETAIL?orderCode=42"));
        ResolveInfo entry = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), entry.activityInfo.name);

        StartApp.installStartupProvider();
        link.setClassName(RuntimeEnvironment.getApplication(), entry.activityInfo.name);
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        Intent main = waitForStarted(MainActivity.class);
        assertEquals(link.getData(), main.getData());
        Robolectric.buildActivity(MainActivity.class, main).setup();

        assertNotNull(waitForStarted(DNReactTransparentActivity.class));
    }

    @Test
    public void expiredAccessTokenAnswerShowsTheTokenExpiredAlert() throws Exception {
        startMain();
        UserManager.INSTANCE.setLoginType(UserManager.TYPE_NOW_ACCOUNT);
        try {
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // the app's auth interceptor reads an API answer of an expired access token (no network)
            OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ShopeeAuthInterceptor())
                .addInterceptor(chain -> new okhttp3.Response.Builder().request(chain.request())
                    .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"),
                        "{\"result\":\"error_shopee_access_token\"}"))
                    .build())
                .build();
            client.newCall(new Request.Builder().url("https://api.example/").build()).execute().close();

            assertNotNull(waitForStarted(TokenExpiredAlertActivity.class));
        } finally {
            UserManager.INSTANCE.setLoginType(UserManager.TYPE_LOG_OUT);
        }
    }

    @Test
    public void chatNotificationClickOpensTheChat() {
        MainActivity main = startMain();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // the click intent of a chat message's notification (ChatMsgNotifyHandler's path and message key)
        PendingIntent click = NotificationClickHandler.INSTANCE.createActivityPendingIntent(1, "hash",
            RealNativeScreenPath.CHAT_PAGE.getValue() + "?msgID=7&bizID=2&conversationID=3");

        main.onNewIntent(shadowOf(click).getSavedIntent());

        Intent chat = waitForStarted(ChatActivity.class);
        assertNotNull("the chat route opens the chat screen", chat);
        ChatMsgData data = IntentUtils.extractData(chat, ChatMsgData.class);
        assertEquals(3L, data.getConversationId());
        assertEquals(2, data.getBizId());
    }

    @Test
    public void chatScreenAskedForAnotherConversationOpensIt() {
        startSplash();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, chatIntent(3)).setup();

        // a second chat notification tapped while the chat screen runs
        chat.newIntent(chatIntent(5));

        assertEquals(5L, chat.get().getViewModel().getConversationId());
    }

    private static Intent chatIntent(long conversationId) {
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
            .putExtra("PUSH_DATA_KEY", "{\"conversationId\":" + conversationId + ",\"bizId\":2}");
    }

    @Test
    public void notificationClickOpensItsAppLinkAsAReactScreen() {
        MainActivity main = startMain();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // the intent of a push shown by the FCM path
        PendingIntent click = NowNotificationManager.INSTANCE.buildAppLinkIntent(
            RuntimeEnvironment.getApplication(), 1, "/rn/ORDER_DETAIL?orderCode=42", null);

        main.onNewIntent(shadowOf(click).getSavedIntent());

        // the React route's screen without an exit animation
        assertNotNull("processIntent hands the click to the notification navigation",
            waitForStarted(DNReactTransparentActivity.class));
    }

    @Test
    public void vnPayReturnLinkTurnsToTheOrderTabAfterLogin() {
        MainActivity main = startMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        LoginConstants.currentRequestLogin = null;

        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("deliverynowvnpay://result?vnp_ResponseCode=00")));

        // nobody is logged in: the order tab asks for login and keeps the request for after it
        assertEquals("open_my_orders_tab", LoginConstants.currentRequestLogin.getKey());
        ViewPager2 pager = main.findViewById(R.id.custom_view_pager);
        assertEquals(TabType.TAB_HOME.getIndex(), pager.getCurrentItem());
    }

    @Test
    public void ordersTabTappedLoggedOutOpensAfterLogin() throws InterruptedException {
        MainActivity main = startMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        NowBottomTab bottomTab = main.findViewById(R.id.bottom_tab);
        ViewPager2 pager = main.findViewById(R.id.custom_view_pager);
        try {
            // nobody is logged in: the tap asks for login and the tab waits for it
            bottomTab.getTab(TabType.TAB_ORDER.getIndex()).performClick();
            assertEquals(TabType.TAB_HOME.getIndex(), pager.getCurrentItem());

            UserManager.INSTANCE.setLoginType(UserManager.TYPE_NOW_ACCOUNT);
            for (int i = 0; i < 300 && pager.getCurrentItem() != TabType.TAB_ORDER.getIndex(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(TabType.TAB_ORDER.getIndex(), pager.getCurrentItem());
        } finally {
            UserManager.INSTANCE.setLoginType(UserManager.TYPE_LOG_OUT);
            LoginConstants.currentRequestLogin = null;
        }
    }

    @Test
    public void knownReactCrashShowsTheFallbackScreen() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            MainActivity main = startMain();
            shadowOf(main).clearNextStartedActivities();
            // the main screen is in front; AppProcessState learns it from ProcessLifecycleOwner, whose
            // initializer runs once a process (androidx.startup keeps it), so only for this sandbox's first app
            AppProcessState.INSTANCE.setForeground(true);
            // MainActivity is a React host: its creation wrapped the default handler
            Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new JavascriptException("render failed"));

            Intent started = shadowOf(main).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(SomethingWentWrongActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
