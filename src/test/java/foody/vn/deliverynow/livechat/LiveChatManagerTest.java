package foody.vn.deliverynow.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.dalveren.android.react.ReactManager;
import androidx.fragment.app.FragmentActivity;
import app.file.preview.FilePreviewLauncher;
import com.dalveren.sz.library.livechat.DefaultLiveChatActivity;
import com.dalveren.sz.library.livechat.view.filepreview.FilePreviewActivity;
import com.dalveren.sz.library.livechat.bridgeprovider.livechatsdk.TransparentActivity;
import com.dalveren.sz.library.mediabridge.bridge.react.RNMediaSelectModule;
import com.dalveren.sz.livechat.addon.livechat.bridge.react.LiveChatSDKModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import appconfig2.AppConfig;
import appconfig2.AppContext;
import appconfig2.EnvironmentListener;
import core.AppContextHolder;
import livechat.webpage.WebPageView;

// The live chat singletons are also filled by the app's start (MainActivityAsyncTasks); this test
// borrows the media selector's instrumentedPackages value so they stay in a sandbox of their own.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.dalveren.sz.drc"})
public class LiveChatManagerTest {

    private Application app;
    private final List<Object> resolved = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // the chat SDK's device id reads the app's config, which the app's start fills
        AppConfig.getInstance().setAppContext(new AppContext() {
            public Application getApplication() { return app; }
            public String getPackageName() { return app.getPackageName(); }
            public EnvironmentListener getEnvironmentListener() { return null; }
            public String getAppVersion() { return "1.0"; }
            public Activity getCurrentActivity() { return null; }
            public File getCacheDir() { return app.getCacheDir(); }
            public String getUserAgent() { return ""; }
        });
    }

    /** A chat link opens the SDK's chat screen with the link's query, and the screen shows its web page. */
    @Test
    public void chatLinkOpensTheLiveChatScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        LiveChatManager.INSTANCE.openChatPage(host, "https://now.example/livechat?from=home");

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DefaultLiveChatActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra(DefaultLiveChatActivity.Companion.getUrlKey()).endsWith("/?from=home"));

        DefaultLiveChatActivity chat = Robolectric.buildActivity(DefaultLiveChatActivity.class, intent).setup().get();
        ViewGroup content = chat.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof WebPageView);
    }

    /** A file link in the chat (the chat's file addon, FilePreviewLauncher) opens the preview screen. */
    @Test
    public void fileLinkOpensThePreviewScreen() {
        // the app's start brings up the chat SDK (MainActivityAsyncTasks touches LiveChatManager)
        assertNotNull(LiveChatManager.INSTANCE);
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new FilePreviewLauncher(chat).download("https://cdn.example/menu.pdf", "menu.pdf", null);

        Intent intent = shadowOf(chat).getNextStartedActivity();
        // the screen itself is not built: it would fetch the link, and a failed fetch ends in an uncaught exception
        assertEquals(FilePreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://cdn.example/menu.pdf", intent.getStringExtra("FILE_URL"));
    }

    /** JS's feedback call through the host's package list opens the transparent feedback page. */
    @Test
    public void feedbackShowFromJsOpensTheTransparentPage() {
        LiveChatSDKModule module = liveChatModule();

        module.liveChatFeedbackShow("{\"show\":true,\"url\":\"https://chatbot.example/csat\"}", promise());

        assertTrue(resolved.get(0).toString(), resolved.get(0).toString().contains("\"error\":0"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TransparentActivity.class.getName(), intent.getComponent().getClassName());
        TransparentActivity page = Robolectric.buildActivity(TransparentActivity.class, intent).setup().get();
        assertNotNull(page.getWebView());
        assertNotNull(page.getOverlay());
    }

    @Test
    public void feedbackShowWithBadParamsAnswersErrorOne() {
        liveChatModule().liveChatFeedbackShow("not json", promise());

        assertTrue(resolved.get(0).toString(), resolved.get(0).toString().contains("\"error\":1"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** The chat's media module from the host's package list answers a status query for an unknown id with error 1. */
    @Test
    public void mediaStatusOfAnUnknownIdFromJsAnswersErrorOne() {
        RNMediaSelectModule module = (RNMediaSelectModule) hostModule("GAMediaSelect");

        module.mediaGetStatusWithId(1, "{\"id\":\"no-such-media\"}", promise());
        module.mediaGetStatusWithId(1, "not json", promise());

        assertTrue(resolved.get(0).toString(), resolved.get(0).toString().startsWith("{\"error\":1,\"errorMessage\":\"can"));
        assertTrue(resolved.get(1).toString(), resolved.get(1).toString().startsWith("{\"error\":1"));
    }

    private LiveChatSDKModule liveChatModule() {
        return (LiveChatSDKModule) hostModule("GACSLiveChat");
    }

    private NativeModule hostModule(String name) {
        ReactManager.INSTANCE.setApplication(app);
        // the JS runtime cannot run here: its event emitter is a proxy that drops the events
        ReactApplicationContext context = new ReactApplicationContext(app) {
            @Override
            public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
                return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> null));
            }
        };
        NativeModule found = null;
        for (ReactPackage reactPackage : ReactManager.INSTANCE.getReactPackages()) {
            if (reactPackage instanceof TurboReactPackage) continue;
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                if (name.equals(module.getName())) {
                    assertEquals(null, found);
                    found = module;
                }
            }
        }
        assertNotNull(found);
        return found;
    }

    private PromiseImpl promise() {
        return new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected"));
    }
}
