package com.dalveren.captcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import app.navigator.core.NavigationIntent;
import foody.vn.deliverynow.R;
import webbridge.WebBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptchaPopupActivityTest {

    @Test
    public void pageResultFinishesThePopupWithTheSignature() {
        Intent intent = CaptchaPopupActivity.createLaunchingIntent(RuntimeEnvironment.getApplication(),
                "https://captcha.test/popup?lang=en", "key-1", "login",
                CaptchaPopupActivity.ReturnStrategy.USING_ACTIVITY_RESULT);
        CaptchaPopupActivity activity =
                Robolectric.buildActivity(CaptchaPopupActivity.class, intent).setup().get();

        // the popup's own web view (WebPopupView) runs the page's JavaScript
        assertTrue(((WebView) activity.findViewById(R.id.webView)).getSettings().getJavaScriptEnabled());
        ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.webView));
        assertEquals("https://captcha.test/popup?lang=en&app_key=key-1&scene=login&__mobile__=1",
                webView.getLastLoadedUrl());

        WebBridge host = (WebBridge) webView.getJavascriptInterface(WebBridge.JS_INTERFACE_NAME);
        host.sendMsg("{\"handlerName\":\"melriLio\",\"callbackId\":\"cb1\","
                + "\"data\":{\"data\":\"{\\\"signature\\\":\\\"sig-1\\\"}\",\"count\":1}}");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("sig-1", new NavigationIntent(result).getData().get("signature").getAsString());
    }

    @Test
    public void blankAppKeyIsRejectedBeforeLaunch() {
        try {
            CaptchaPopupActivity.createLaunchingData("https://captcha.test/popup", " ", "login",
                    CaptchaPopupActivity.ReturnStrategy.USING_ACTIVITY_RESULT);
            fail("a blank app key must not make launching data");
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().contains("appKey"));
        }
    }
}
