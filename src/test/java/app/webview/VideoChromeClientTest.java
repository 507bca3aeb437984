package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.pellavio.common.view.webview.CustomWebview;

import appconfig2.AppConfig;
import appconfig2.AppContext;
import appconfig2.EnvironmentListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = {"appconfig2"})
public class VideoChromeClientTest {

    @Before
    public void setUp() {
        // The dialog's frame reads its colours through the app's config, which the app's start fills.
        final Application app = RuntimeEnvironment.getApplication();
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

    @Test
    public void fullscreenVideoOpensAndClosesItsDialog() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoChromeClient client = new VideoChromeClient() {
            @Override
            public Activity getActivity() {
                return activity;
            }
        };
        CustomWebview webView = new CustomWebview(activity, null);
        webView.setWebChromeClient(client);
        assertSame(client, webView.chromeClient);
        client.webView = webView;

        List<Boolean> changes = new ArrayList<>();
        client.listener = changes::add;
        int[] hidden = {0};
        WebChromeClient.CustomViewCallback callback = () -> hidden[0]++;

        FrameLayout video = new FrameLayout(activity);
        client.onShowCustomView(video, callback);
        assertTrue(client.fullscreenDialog.isShowing());
        assertSame(video, VideoChromeClient.getCustomViewContainer(client));

        // A second video while one is shown is refused at once.
        client.onShowCustomView(new FrameLayout(activity), callback);
        assertEquals(1, hidden[0]);

        client.onHideCustomView();
        assertFalse(VideoChromeClient.isCustomViewShown(client));
        assertNull(client.fullscreenDialog);
        assertEquals(2, hidden[0]);
        assertEquals(List.of(true, false), changes);
    }
}
