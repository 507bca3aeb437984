package app.webbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.zenvolio.LoadModule;
import app.zenvolio.SaveModule;
import datastore.KeyValueStore;
import webbridge.WebBridge;

@RunWith(RobolectricTestRunner.class)
public class BridgeHostTest {

    private final Map<String, String> stored = new HashMap<>();
    private WebView webView;
    private BridgeHost host;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        KeyValueStore store = new KeyValueStore() {
            @Override public void remove(String key) { stored.remove(key); }
            @Override public void put(String key, String data, boolean persist) { stored.put(key, data); }
            @Override public String get(String key) { return stored.get(key); }
        };
        host = new BridgeHost.Builder()
                .addBaseModule(new SaveModule(context, store))
                .addBaseModule(new LoadModule(context, store))
                .build();
        webView = new WebView(context);
        host.attachView(webView);
        host.onShowView();
    }

    /** Runs the main looper until the page has been answered on the given callback. */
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
    public void pageSavesAndLoadsThroughTheBridge() throws Exception {
        assertNotNull(shadowOf(webView).getJavascriptInterface(WebBridge.JS_INTERFACE_NAME));

        host.sendMsg("{\"handlerName\":\"save\",\"data\":{\"key\":\"k\",\"value\":\"v\",\"flag\":1},\"callbackId\":\"cb1\"}");
        assertTrue(awaitJs("cb1").contains("{\"status\":1}"));
        assertEquals("v", stored.get("k"));

        host.sendMsg("{\"handlerName\":\"load\",\"data\":{\"key\":\"k\"},\"callbackId\":\"cb2\"}");
        assertTrue(awaitJs("cb2").contains("{\"status\":1,\"value\":\"v\"}"));
    }

    @Test
    public void blankKeyFailsWithoutTouchingTheStore() throws Exception {
        host.sendMsg("{\"handlerName\":\"save\",\"data\":{\"key\":\" \",\"value\":\"v\"},\"callbackId\":\"cb3\"}");
        assertTrue(awaitJs("cb3").contains("{\"status\":0}"));
        assertTrue(stored.isEmpty());
    }
}
