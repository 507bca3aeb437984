package foody.vn.deliverynow.coreserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.dalveren.protocol.action.NotiCode;
import com.dalveren.protocol.action.Notification;
import com.google.firebase.messaging.RemoteMessage;

import accountevent.AccountDeletedEvent;
import com.dalveren.inappcall.core.CallModule;
import com.dalveren.inappcall.core.calllstate.VoipState;
import com.dalveren.react.sdk.log.ILog;
import com.dalveren.react.sdk.log.ReactLog;
import com.pellavio.login.UserManager;
import core.ActivityTracker;
import core.AppContextHolder;
import event.bus.EventManagerHolder;
import event.bus.FoodyEventListener;
import foody.vn.deliverynow.MainActivity;
import foody.vn.deliverynow.PushMessagingService;
import foody.vn.deliverynow.call.InAppCallInitTask;
import foody.vn.deliverynow.chat.ui.ChatActivity;
import foody.vn.deliverynow.login.activity.TokenExpiredAlertActivity;
import foody.vn.deliverynow.noti.NotiRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The pushes that CoreServerInitializer (run by the app's start) joins to NotiRouter and its processors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = foody.vn.deliverynow.CustomApplication.class)
public class CoreServerInitializerTest {

    @Test
    public void accountBanPushOpensTheAlert() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();

        NotiRouter.INSTANCE.onNotification(
            new Notification.Builder().id(7L).noticode(NotiCode.ACCOUNT_BAN.getValue()).build());

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(TokenExpiredAlertActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(app.getString(com.deliverynow.R.string.text_account_banned), started.getStringExtra("extra_message"));

        Robolectric.buildActivity(TokenExpiredAlertActivity.class, started).setup();
        ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(app.getString(com.deliverynow.R.string.text_account_banned), alert.getMessage().toString());
        assertEquals(app.getString(com.deliverynow.R.string.text_log_in),
            ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void fcmDataMessageInTheBackgroundIsShownAsNotification() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle data = new Bundle();
        data.putString("content", "{\"content\":\"Your order is on its way\"}");
        data.putString("title", "Order");
        data.putString("apprl", "/rn/ORDER_DETAIL?orderCode=42");

        // no screen is shown, so the push is for the system tray (the tracker is a process
        // singleton: an earlier test of this sandbox may have left a screen in front)
        ReflectionHelpers.setStaticField(ActivityTracker.class, "foreground", false);
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(new RemoteMessage(data));

        for (int i = 0; i < 200 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("Your order is on its way",
            shadowOf(manager).getAllNotifications().get(0).extras
                .getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void missedCallPushIsShownAndOpensTheChatOverTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // InAppCallInitTask (run by the app's start) gave the call service the intent of the notification
        NotiRouter.INSTANCE.onNotification(new Notification.Builder().id(8L).noticode(0)
            .task_name("food_buyer_chat_missed_voice_call_pn")
            .custom_data("{\"call_biz_id\":1,\"caller_nickname\":\"Driver\",\"channel_id\":\"c1\",\"conversation_id\":5}")
            .build());

        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Intent[] opened = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntents();
        assertEquals(2, opened.length);
        assertEquals(MainActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(ChatActivity.class.getName(), opened[1].getComponent().getClassName());
    }

    // The tests below join the processors by CoreServerInitializer.init alone, without the app's
    // start. They borrow the "crash" sandbox of the crash tests (an unrelated part) so the
    // registrations stay out of the app-start sandbox.
    private static boolean joined;

    private static Application joinWithoutAppStart() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // once a sandbox, as the app's start does it once a process (each call adds the processors again)
        if (!joined) {
            CoreServerInitializer.INSTANCE.init(app);
            joined = true;
        }
        return app;
    }

    @Test
    @Config(application = Application.class, instrumentedPackages = {"crash"})
    public void accountDeletedPushPostsTheEventTheMainScreenHandles() {
        joinWithoutAppStart();
        List<Object> seen = new ArrayList<>();
        FoodyEventListener listener = seen::add;
        EventManagerHolder.getInstance().addListener(listener);
        try {
            NotiRouter.INSTANCE.onNotification(
                new Notification.Builder().id(9L).noticode(NotiCode.ACCOUNT_DELETE.getValue()).build());
        } finally {
            EventManagerHolder.getInstance().removeListener(listener);
        }
        assertEquals(1, seen.size());
        assertTrue(seen.get(0) instanceof AccountDeletedEvent);
    }

    @Test
    public void unknownKickoutPushLogsTheShopeeAccountOutAndReloadsTheMainScreen() throws InterruptedException {
        // on the app's start, whose login-type listeners run with the logout
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        // logged in with a Shopee account (set without the login listeners, which would start the call SDK)
        ReflectionHelpers.callInstanceMethod(UserManager.INSTANCE, "setMLoginType",
            ReflectionHelpers.ClassParameter.from(int.class, 1));

        // a crash of the logout would reach the threads' default handler (the app's crash handler)
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        Intent started = null;
        try {
            NotiRouter.INSTANCE.onNotification(new Notification.Builder().id(10L).noticode(1244).build());

            for (int i = 0; i < 300 && started == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(app).getNextStartedActivity();
                if (started == null) Thread.sleep(10);
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(appHandler);
        }
        assertTrue(String.valueOf(crashes), crashes.isEmpty());
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("extra_logout", false));
        assertTrue(started.getBooleanExtra("extra_login_required", false));
        assertEquals(0, UserManager.INSTANCE.getLoginType());
    }

    @Test
    @Config(application = Application.class, instrumentedPackages = {"crash"})
    public void incomingCallPushStartsTheCallOnTheCallService() {
        joinWithoutAppStart();
        CallModule calls = (CallModule) InAppCallInitTask.INSTANCE.getPushHandler();
        assertEquals(VoipState.RELEASED, calls.getVoipCaller().getCallState().getValue());

        NotiRouter.INSTANCE.onNotification(new Notification.Builder().id(11L).noticode(0)
            .task_name("food_buyer_chat_incoming_voice_call_pn")
            .custom_data("{\"call_biz_id\":1,\"caller_nickname\":\"Driver\",\"channel_id\":\"c2\"}")
            .build());

        // the call service took the push: the caller left its released state
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.getVoipCaller().getCallState().getValue() != VoipState.RELEASED
            || calls.getVoipCaller().getEndReason() != null);
    }

    @Test
    @Config(application = Application.class, instrumentedPackages = {"crash"})
    public void inAppPushInTheForegroundIsSentToTheReactNativeSide() throws InterruptedException {
        joinWithoutAppStart();
        // the RN runtime cannot run here: the event is caught where it reaches the RN SDK, whose
        // log line names the event and its data
        List<String> sdkLog = new CopyOnWriteArrayList<>();
        ReactLog.setLog(new ILog() {
            @Override public void d(String tag, String msg) { }
            @Override public void e(String tag, String msg, Throwable throwable) { }
            @Override public void i(String tag, String msg) { sdkLog.add(msg); }
            @Override public void v(String tag, String msg) { }
            @Override public void w(String tag, String msg) { }
            @Override public okhttp3.Interceptor getNetLogInterceptor() { return null; }
        });
        ReflectionHelpers.setStaticField(ActivityTracker.class, "foreground", true);
        try {
            NotiRouter.INSTANCE.onNotification(new Notification.Builder().id(12L)
                .noticode(NotiCode.SCHEDULER_JOB_V2.getValue()).task_name("promo_in_app")
                .custom_data("{\"voucher\":\"V1\"}").build());

            String sent = null;
            for (int i = 0; i < 300 && sent == null; i++) {
                for (String line : sdkLog) {
                    if (line.startsWith("emitJsEventToAll: eventName = didReceiveServerEvent")) sent = line;
                }
                if (sent == null) Thread.sleep(10);
            }
            assertNotNull(sent);
            assertTrue(sent, sent.contains("promo_in_app") && sent.contains("V1"));
        } finally {
            ReflectionHelpers.setStaticField(ActivityTracker.class, "foreground", false);
            ReactLog.setLog(null);
        }
    }
}
