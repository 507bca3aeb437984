package app.resources5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.login.bridge.LoginProvider;
import app.webbridge.BridgeHost;
import com.dalveren.sz.library.livechat.DefaultWebActivity;
import com.dalveren.sdk.modules.SDKRegistry;
import com.dalveren.sdk.modules.app.tracker.ShopeeTrackerModule;
import com.dalveren.sdk.modules.app.tracker.TrackingEvent;
import livechat.webpage.ActivityProvider;
import sdkholder.DialogManager2;
import livechat.webpage.WebViewBridge;
import webbridge.WebBridge;

/** The live chat web page's bridge builder: the page's toast, navigate, login and logout calls reach their handlers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveChatInitializerBridgeTest {

    private final List<String> loginCalls = new ArrayList<>();
    private LoginProvider previousAuth;
    private Activity activity;
    private BridgeHost host;
    private WebView webView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        previousAuth = LiveChatSdk.INSTANCE.getAuthProvider();
        LiveChatSdk.INSTANCE.setAuthProvider(new LoginProvider() {
            @Override public boolean isLoggedIn() { return false; }
            @Override public void logout() { loginCalls.add("logout"); }
            @Override public void login(Activity a, app.login2.LoginRequest request) { loginCalls.add("login"); }
            @Override public boolean isReady() { return true; }
            @Override public void handleSharingRequest(app.login2.SessionParam param, app.login2.LoginEvent callback) { }
        });
        LiveChatInitializer.INSTANCE.reset();
        WebViewBridge bridge = LiveChatInitializer.INSTANCE.initAndCreateView(activity, new ActivityProvider() {
            @Override public Activity getActivity() { return activity; }
        });
        webView = new WebView(activity);
        bridge.detachWebView(webView);
        bridge.onShowView();
        host = (BridgeHost) shadowOf(webView).getJavascriptInterface(WebBridge.JS_INTERFACE_NAME);
        assertNotNull(host);
    }

    @After
    public void tearDown() {
        LiveChatSdk.INSTANCE.setAuthProvider(previousAuth);
        LiveChatInitializer.INSTANCE.reset();
    }

    private void send(String handler, String data) throws InterruptedException {
        host.sendMsg("{\"handlerName\":\"" + handler + "\",\"data\":" + data + ",\"callbackId\":\"cb\"}");
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void pageToastAndNavigateReachTheirHandlers() throws Exception {
        send("showToast", "{\"message\":\"saved\"}");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        send("navigate", "{\"url\":\"https://help.example/x\"}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DefaultWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://help.example/x", started.getStringExtra(DefaultWebActivity.Companion.getUrlKey()));
    }

    @Test
    public void toastWithoutAMessageAnswersAnErrorAndShowsNothing() throws Exception {
        send("showToast", "{\"message\":\"\"}");
        assertNull(ShadowToast.getLatestToast());
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"error\":1"));
    }

    @Test
    public void loginAndLogoutGoToTheSdksLoginProvider() throws Exception {
        send("login", "{}");
        send("logout", "{}");
        assertEquals(java.util.Arrays.asList("login", "logout"), loginCalls);
    }

    @Test
    public void pageEventsReachTheSdkTrackerOneByOne() throws Exception {
        final List<Object> reported = new ArrayList<>();
        DialogManager2.register(new SDKRegistry.Builder().setTracker(new ShopeeTrackerModule() {
            @Override public void report(Object any) { reported.add(any); }
            @Override public void trackEvent(TrackingEvent event) { }
        }).build());
        try {
            send("trackBIEvent", "{\"events\":\"[{\\\"e\\\":1},{\\\"e\\\":2}]\"}");
        } finally {
            DialogManager2.register(null);
        }
        assertEquals(java.util.Arrays.<Object>asList("{\"e\":1}", "{\"e\":2}"), reported);
    }
}
