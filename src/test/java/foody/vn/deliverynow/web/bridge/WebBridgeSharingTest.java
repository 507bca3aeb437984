package foody.vn.deliverynow.web.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.provider.ProviderBackedHolder;
import foody.vn.deliverynow.CustomApplication;
import providers.ProviderRegistry;
import webbridge.WebBridge;

/** A page's shareData on the app's start, which sets up what the sharing library keeps its files with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CustomApplication.class)
public class WebBridgeSharingTest {

    @Test
    public void pageSharesItsDataThroughTheSharingLibrary() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the sharing provider as WebBridgeActivity adds it
        WebBridge bridge = new WebBridge.Builder()
                .addProvider(new ProviderBackedHolder(new ProviderRegistry()).createItemProvider(activity))
                .build();
        WebView webView = new WebView(activity);
        bridge.attachView(webView);
        bridge.onShowView();

        // the sharing library's "copyLink" app copies the link to the clipboard
        bridge.sendMsg("{\"handlerName\":\"shareData\",\"data\":{\"sharingAppID\":\"copyLink\",\"sharingData\":{\"link\":\"https://food.example/r/1\"}},\"callbackId\":\"s1\"}");

        String js = null;
        for (int i = 0; i < 300 && js == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String last = shadowOf(webView).getLastEvaluatedJavascript();
            if (last != null && last.contains("\"s1\"")) js = last;
            else Thread.sleep(10);
        }
        assertTrue(String.valueOf(js), js != null && js.contains("\"errorCode\":0"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://food.example/r/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
