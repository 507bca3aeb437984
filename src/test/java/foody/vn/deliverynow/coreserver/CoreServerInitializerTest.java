package foody.vn.deliverynow.coreserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import core.ActivityTracker;
import foody.vn.deliverynow.MainActivity;
import foody.vn.deliverynow.PushMessagingService;
import foody.vn.deliverynow.chat.ui.ChatActivity;
import foody.vn.deliverynow.login.activity.TokenExpiredAlertActivity;
import foody.vn.deliverynow.noti.NotiRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The pushes that CoreServerInitializer (run by the app's start) joins to NotiRouter and its processors. */
@RunWith(RobolectricTestRunner.class)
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
}
