package foody.vn.deliverynow.web.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.adsid.AdvertisingIdService;
import app.bridge.appinfo.AppInfoModule;
import app.provider.ProviderBackedHolder;
import appconfig2.AppConfig;
import appconfig2.AppContext;
import appconfig2.EnvironmentListener;
import foody.vn.deliverynow.web.ApplicationDataHelper;
import providers.ProviderRegistry;
import webbridge.WebBridge;

@RunWith(RobolectricTestRunner.class)
// The app info reads the device id through the app's config, which the app's start fills; the
// "appconfig2" sandbox (VideoChromeClientTest's, for the same config) keeps it away from other tests.
@Config(application = Application.class, instrumentedPackages = {"appconfig2"})
public class WebBridgeActivityModulesTest {

    private Activity activity;
    private WebView webView;
    private WebBridge bridge;

    @Before
    public void setUp() {
        final Application app = RuntimeEnvironment.getApplication();
        core.AppContextHolder.init(app);
        AppConfig.getInstance().setAppContext(new AppContext() {
            public Application getApplication() { return app; }
            public String getPackageName() { return app.getPackageName(); }
            public EnvironmentListener getEnvironmentListener() { return null; }
            public String getAppVersion() { return "1.0"; }
            public Activity getCurrentActivity() { return null; }
            public File getCacheDir() { return app.getCacheDir(); }
            public String getUserAgent() { return ""; }
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the sharing and app info modules as WebBridgeActivity adds them (the screen itself
        // needs the app's whole start for its navigator)
        bridge = new WebBridge.Builder()
                .addProvider(new ProviderBackedHolder(new ProviderRegistry()).createItemProvider(activity))
                .addModule(new AppInfoModule(activity,
                        new AdvertisingIdService(ApplicationDataHelper.INSTANCE.getDefaultApplicationData().toAppInfo())))
                .build();
        webView = new WebView(activity);
        bridge.attachView(webView);
        bridge.onShowView();
    }

    private String awaitJs(String callbackId) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(webView).getLastEvaluatedJavascript();
            if (js != null && js.contains("\"" + callbackId + "\"")) {
                return js;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no answer on " + callbackId);
    }

    @Test
    public void pageReadsTheAppInfo() throws Exception {
        bridge.sendMsg("{\"handlerName\":\"getAppInfo\",\"callbackId\":\"a1\"}");

        String js = awaitJs("a1");
        assertTrue(js, js.contains("\"appId\":\"1004\"") && js.contains("\"platform\":\"Android\""));
    }
}
