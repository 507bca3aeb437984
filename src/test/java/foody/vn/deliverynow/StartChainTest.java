package foody.vn.deliverynow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.react.common.JavascriptException;
import com.pellavio.cloudservicev2.common.ActionConstants;
import com.pellavio.core.process.AppProcessState;
import com.pellavio.login.LoginConstants;
import com.pellavio.deliverynow.deliverynow.activities.ForceUpdateActivity;
import com.pellavio.deliverynow.deliverynow.rntabs.HomeFragment;

import foody.vn.deliverynow.bottomtab.tabbar.NowBottomTab;
import foody.vn.deliverynow.notification.NowNotificationManager;
import foody.vn.deliverynow.ui.SomethingWentWrongActivity;
import foody.vn.deliverynow.ui.main.TabType;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.Config;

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
    public void splashForceUpgradeBroadcastOpensUpdateScreen() {
        // without the startup provider React never gets ready, so the splash keeps waiting and listening
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent required = new Intent(ActionConstants.updateRequiredAction);
        required.putExtra("BROADCAST_UPDATE_REQUIRED_TO_WORK", "{\"error_code\":1,\"msg\":\"update\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(required);
        assertNotNull(waitForStarted(ForceUpdateActivity.class));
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
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        bottomTab.getTab(TabType.TAB_ME.getIndex()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TabType.TAB_ME.getIndex(), pager.getCurrentItem());
        assertEquals(TabType.TAB_ME.getIndex(), bottomTab.getCurrentTab());
        assertNull("no login is asked for the me tab",
            shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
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
