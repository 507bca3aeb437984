package com.ixtefen.airpay.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import core.AppContextHolder;

/** The card check screen as the wallet's redirect screen opens it for a credit auth method. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AirPayCreditCardActivityTest {

    @Test
    public void cardCheckLoadsTheVerifyFormWithItsJsInterface() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        Activity redirect = Robolectric.buildActivity(Activity.class).setup().get();

        AirPayCreditCardActivity.navigateForwardResult(redirect, 7, "1001", "sig", "user-token", "auth-method",
                "{\"url\":\"https://acs.example/verify\",\"pareq\":\"p\",\"md\":\"m\",\"term_url\":\"https://term.example\"}");
        ShadowActivity.IntentForResult started = shadowOf(redirect).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        AirPayCreditCardActivity screen = Robolectric.buildActivity(AirPayCreditCardActivity.class, started.intent).setup().get();

        WebView web = screen.findViewById(com.ixtefen.airpay.sdk.R.id.airpay_webview_main);
        assertNotNull(shadowOf(web).getJavascriptInterface("HTMLOUT"));
        assertNotNull(shadowOf(web).getLastLoadDataWithBaseURL());
    }

    @Test
    public void redirectOtpStaysOpenOnAnIntermediateBankPage() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        Activity redirect = Robolectric.buildActivity(Activity.class).setup().get();

        AirPayCreditCardActivity.navigateRedirectOptResult(redirect, 8, "1001", "sig", "user-token", "auth-method",
                "{\"redirect_url\":\"https://bank.example/otp\",\"success_url\":\"[airpay.example/success]\",\"fail_url\":\"[airpay.example/fail]\"}");
        ShadowActivity.IntentForResult started = shadowOf(redirect).getNextStartedActivityForResult();
        AirPayCreditCardActivity screen = Robolectric.buildActivity(AirPayCreditCardActivity.class, started.intent).setup().get();

        // the bank's own step between the otp page and the result
        WebView web = screen.findViewById(com.ixtefen.airpay.sdk.R.id.airpay_webview_main);
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://bank.example/otp/confirm"));
        assertFalse(screen.isFinishing());
    }
}
