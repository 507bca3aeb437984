package com.dalveren.foody.network.captcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptchaInterceptorTest {

    private static final String BLOCKED = "{\"error\":90309999}";

    private final FakeApp app = new FakeApp();

    @Before
    public void register() {
        SecurityFuManager.INSTANCE.registerProvider(app);
    }

    private OkHttpClient client() {
        // The second interceptor stands for the server: every call is answered with a 418 block.
        return new OkHttpClient.Builder()
                .addInterceptor(SecurityFuManager.INSTANCE.getCaptchaInterceptor())
                .addInterceptor(chain -> new Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(418)
                        .message("I'm a teapot")
                        .body(ResponseBody.create(MediaType.parse("application/json"), BLOCKED))
                        .build())
                .build();
    }

    @Test
    public void blockedRequestWithNoScreenToShowTheCaptchaIsCancelled() {
        app.loggedIn = true;
        try {
            client().newCall(new Request.Builder().url("https://api.test/order").build()).execute();
            fail("a blocked request that cannot be verified must not come back");
        } catch (IOException e) {
            assertEquals("Canceled", e.getMessage());
        }
    }

    @Test
    public void aHolderInterruptedWhileWaitingLeavesLaterRequestsFree() throws Exception {
        app.loggedIn = true;
        OkHttpClient client = client();
        Thread.currentThread().interrupt();
        try {
            client.newCall(new Request.Builder().url("https://api.test/order").build()).execute();
        } catch (IOException ignored) {
        } finally {
            Thread.interrupted();
        }
        CountDownLatch answered = new CountDownLatch(1);
        Thread later = new Thread(() -> {
            try {
                client.newCall(new Request.Builder().url("https://api.test/cart").build()).execute();
            } catch (IOException ignored) {
            }
            answered.countDown();
        });
        later.setDaemon(true);
        later.start();
        assertTrue(answered.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void loggedOutTrafficIsNotChecked() throws IOException {
        app.loggedIn = false;
        Response response = client().newCall(new Request.Builder().url("https://api.test/order").build()).execute();
        assertEquals(418, response.code());
    }

    @Test
    public void solvedCaptchaStoresItsCertificateAsACookie() {
        boolean handled = SecurityFuManager.INSTANCE.onPopBridgeCalled(null,
                Uri.parse("https://shop.test/verify/traffic"), "{\"status\":3,\"afCertificate\":\"cert-1\"}");
        assertTrue(handled);
        assertTrue(app.cookies.get(0).startsWith("AC_CERT_D=cert-1; Expires="));
        assertEquals("CAPTCHA_VERIFICATION_SUCCESS_EVENT", app.events.get(0));
    }

    @Test
    public void failedCaptchaExpiresTheCookieAndOtherPagesAreNotHandled() {
        assertTrue(SecurityFuManager.INSTANCE.onPopBridgeCalled(null,
                Uri.parse("https://shop.test/verify/traffic"), "{\"status\":1}"));
        assertEquals("AC_CERT_D=; expires=Thu, 01 Jan 1970 00:00:00 GMT;", app.cookies.get(0));
        assertFalse(SecurityFuManager.INSTANCE.onPopBridgeCalled(null,
                Uri.parse("https://shop.test/cart"), "{\"status\":3}"));
    }

    static class FakeApp implements CaptchaCallbacks {
        boolean loggedIn;
        final List<String> cookies = new ArrayList<>();
        final List<String> events = new ArrayList<>();

        @Override public boolean isUserLoggedIn() { return loggedIn; }
        @Override public String getSessionToken() { return ""; }
        @Override public String getBaseUrl() { return "https://shop.test"; }
        @Override public boolean canShowCaptcha(Activity activity) { return false; }
        @Override public void addCommonParams(Uri.Builder uriBuilder) { }
        @Override public void syncCookie(String cookieString) { cookies.add(cookieString); }
        @Override public void trackEvent(String eventType, String eventData) { events.add(eventType); }
        @Override public String extractCaptchaData(Response response) {
            try {
                return response.body().string();
            } catch (IOException e) {
                return null;
            }
        }
        @Override public void addAuthParams(Uri.Builder uriBuilder) { }
        @Override public void openCaptchaPage(Activity activity, String url) { }
        @Override public void openUrl(Activity activity, String url) { }
        @Override public void openLoginPage(Activity activity) { }
        @Override public void dismissCaptcha(Activity activity) { }
    }
}
