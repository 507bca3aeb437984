package app.resources5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.login.bridge.LoginProvider;
import com.dalveren.sz.library.livechat.DefaultWebActivity;
import com.dalveren.sdk.modules.SDKRegistry;
import com.dalveren.sdk.modules.app.tracker.ShopeeTrackerModule;
import com.dalveren.sdk.modules.app.tracker.TrackingEvent;
import livechat.webpage.ActivityProvider;
import sdkholder.DialogManager2;
import livechat.webpage.WebViewBridge;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.addon.authentication.bridge.react.RNLoginModule;
import com.dalveren.sz.livechat.addon.melrilio.proto.MelriLioData;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import core.AppContextHolder;
import foody.vn.deliverynow.livechat.ChatMemberListProvider;
import java.util.HashMap;
import java.util.Map;
import webbridge.WebBridge;

/**
 * The live chat web page's bridge builder: the page's toast, navigate, login, logout, pop (melriLio) and
 * viewWillReappear calls reach their handlers; the chat's React login module (GALogin) too. The page's
 * configurePage and navigateAppRL handlers (DefaultRedirectHandler) do nothing observable and get no test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveChatInitializerBridgeTest {

    private final List<String> loginCalls = new ArrayList<>();
    private LoginProvider previousAuth;
    private Activity activity;
    private WebBridge host;
    private WebView webView;
    private WebViewBridge bridge;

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
        bridge = LiveChatInitializer.INSTANCE.initAndCreateView(activity, new ActivityProvider() {
            @Override public Activity getActivity() { return activity; }
        });
        webView = new WebView(activity);
        bridge.detachWebView(webView);
        bridge.onShowView();
        host = (WebBridge) shadowOf(webView).getJavascriptInterface(WebBridge.JS_INTERFACE_NAME);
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

    @Test
    public void tokenAskedBeforeTheSdkHasAProviderIsAnsweredWithFailure() throws Exception {
        java.lang.reflect.Field field = LiveChatSdk.class.getDeclaredField("tokenProvider");
        field.setAccessible(true);
        Object previous = field.get(null);
        field.set(null, null);
        try {
            send("liveChatGetToken", "{}");
        } finally {
            field.set(null, previous);
        }
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer != null && answer.contains("\"error\":-1"));
    }

    @Test
    public void pagePopClosesTheChatScreenWithItsData() throws Exception {
        send("melriLio", "{\"data\":\"{\\\"mStatus\\\":2,\\\"mPhone\\\":\\\"0901\\\"}\",\"count\":3}");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(new MelriLioData(2, "0901"),
                shadowOf(activity).getResultIntent().getParcelableExtra("key_pop_request"));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("{\"status\":1}"));
    }

    @Test
    public void unreadablePopDataStillClosesButAnswersFailure() throws Exception {
        send("melriLio", "{\"data\":\"not json\",\"count\":3}");
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent().getParcelableExtra("key_pop_request"));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("{\"status\":0}"));
    }

    @Test
    public void pageShownAgainIsToldItWillReappear() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        webView.evaluateJavascript("marker", null);
        bridge.onHideView();
        bridge.onShowView();
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("{\"handlerName\":\"viewWillReappear\",\"data\":{}}"));
    }

    /** A React chat screen: hands its helpers and root view tag to the modules it hosts. */
    public static class ReactChatActivity extends Activity implements IReactHost {
        private final Map<String, ReactBaseModuleHelper> helpers = new HashMap<>();
        @Override public Activity getContext() { return this; }
        @Override public void putHelper(String name, ReactBaseModuleHelper helper) { helpers.put(name, helper); }
        @Override public ReactBaseModuleHelper getHelper(String name) { return helpers.get(name); }
        @Override public int getReactTag() { return 7; }
    }

    /** GALogin as the host gets it: from the live chat addons that ReactManager.getReactPackages lists. */
    private RNLoginModule reactLoginModule(ReactApplicationContext context) {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        for (ReactPackage reactPackage : new ChatMemberListProvider().getMembers()) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                if (RNLoginModule.NAME.equals(module.getName())) return (RNLoginModule) module;
            }
        }
        return null;
    }

    @Test
    public void reactLoginScreenIsAnsweredWhenTheLoginScreenReturns() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        RNLoginModule module = reactLoginModule(context);
        assertNotNull(module);
        ReactChatActivity chat = Robolectric.buildActivity(ReactChatActivity.class).setup().get();
        context.onHostResume(chat);

        final List<Object> answers = new ArrayList<>();
        module.showLoginScreen(7, "{}", new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args)));
        assertEquals(java.util.Arrays.asList("login"), loginCalls);
        assertTrue(answers.isEmpty());

        context.onActivityResult(chat, 1, Activity.RESULT_OK, null);
        assertEquals(java.util.Arrays.<Object>asList("{\"error\":1}"), answers);
    }

    @Test
    public void reactLoginFromAnotherScreenIsNotShown() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        RNLoginModule module = reactLoginModule(context);
        context.onHostResume(Robolectric.buildActivity(ReactChatActivity.class).setup().get());

        module.showLoginScreen(8, "{}", new PromiseImpl(args -> { }, args -> { }));
        module.logout(8, "{}", new PromiseImpl(args -> { }, args -> { }));
        assertFalse(loginCalls.contains("login"));
        assertFalse(loginCalls.contains("logout"));
    }

    @Test
    public void reactLogoutIsAnswered() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        RNLoginModule module = reactLoginModule(context);
        context.onHostResume(Robolectric.buildActivity(ReactChatActivity.class).setup().get());

        final List<Object> answers = new ArrayList<>();
        module.logout(7, "{}", new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args)));
        assertEquals(java.util.Arrays.asList("logout"), loginCalls);
        assertEquals(1, answers.size());
    }
}
