package com.ixtefen.airpay.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtefen.airpay.sdk.R;
import com.ixtefen.airpay.sdk.network.background.AirPayRequestAsync;
import com.ixtefen.airpay.sdk.network.request.AirPayRequestResponseListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import core.AppContextHolder;
import foody.vn.deliverynow.initializer.RestringInitializer;

/** The bank OTP screen as the wallet's redirect screen opens it when the server asks for an OTP. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AirPayBankOptActivityTest {

    /** Requests are queued, never sent: the test hands each screen its server answer itself. */
    private final List<Runnable> requests = new ArrayList<>();

    /** The server's answer, as the request task hands it to the screen's listener. */
    private static void answer(Activity screen, String listenerField, String json) throws Exception {
        Field field = screen.getClass().getDeclaredField(listenerField);
        field.setAccessible(true);
        new AirPayRequestAsync(screen, "", "", (AirPayRequestResponseListener) field.get(screen),
                listenerField.equals("responseListener")
                        ? com.ixtefen.airpay.sdk.network.response.AirPayPaymentAuthTokenizeResponse.class.getName()
                        : com.ixtefen.airpay.sdk.network.response.AirPayAuthMethodResponse.class.getName(),
                "POST", "user-token").onPostExecute(json);
    }

    @Test
    public void otpAnswerOpensTheOtpScreenWhichReturnsTheTokenizedAuth() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // the error messages are read through Restring, which the app's start sets up
        new RestringInitializer().create(app);
        ShadowPausedAsyncTask.overrideExecutor(requests::add);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        AirPaySDKRedirectActivity.navigateForResult(caller, "1001", "sig", "user-token", "auth-method", 5, "order-9", 1700000000000L, -1);
        Intent toRedirect = shadowOf(caller).getNextStartedActivityForResult().intent;
        AirPaySDKRedirectActivity redirect = Robolectric.buildActivity(AirPaySDKRedirectActivity.class, toRedirect).setup().get();
        assertEquals("the auth method is asked for", 1, requests.size());

        answer(redirect, "getAuthMethodResponse", "{\"code\":0,\"auth_method\":{\"name\":\"otp\"}}");
        Intent toOtp = shadowOf(redirect).getNextStartedActivity();
        assertEquals(AirPayBankOptActivity.class.getName(), toOtp.getComponent().getClassName());
        // the OTP screen answers the redirect screen's caller directly
        assertTrue((toOtp.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(redirect.isFinishing());

        AirPayBankOptActivity otp = Robolectric.buildActivity(AirPayBankOptActivity.class, toOtp).setup().get();
        TextView submit = otp.findViewById(R.id.btn_submit);
        EditText field = otp.findViewById(R.id.airpay_otp_field);
        field.setText("123456");
        assertTrue(submit.isEnabled());
        submit.performClick();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("the OTP is sent for tokenizing", 2, requests.size());

        // a refused OTP keeps the screen open for another try
        answer(otp, "responseListener", "{\"code\":5}");
        assertFalse(otp.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast() != null);

        answer(otp, "responseListener", "{\"code\":0,\"auth_token\":\"tok-1\"}");
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        assertEquals("tok-1", shadowOf(otp).getResultIntent().getStringExtra("airpay_token_return"));
        assertTrue(otp.isFinishing());
    }
}
