package com.dalveren.sz.library.livechat.bridgeprovider.livechatsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import com.dalveren.sz.library.livechat.view.filepreview.FilePreviewActivity;
import webbridge.WebBridge;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransparentActivityTest {

    private WebView webView;

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
    public void liveChatPageReachesTheHandlersThatTheSetUpAdds() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransparentActivity.class)
                .putExtra("url", "https://chat.example/csat");
        TransparentActivity activity = Robolectric.buildActivity(TransparentActivity.class, intent).setup().get();
        webView = findWebView(activity.getWindow().getDecorView());
        assertNotNull(webView);
        WebBridge host = (WebBridge) shadowOf(webView).getJavascriptInterface(WebBridge.JS_INTERFACE_NAME);
        assertNotNull(host);

        // the live chat image disk cache, added as a data store package
        host.sendMsg("{\"handlerName\":\"save\",\"data\":{\"key\":\"draft\",\"value\":\"hello\",\"flag\":1},\"callbackId\":\"cb1\"}");
        assertTrue(awaitJs("cb1").contains("{\"status\":1}"));
        host.sendMsg("{\"handlerName\":\"load\",\"data\":{\"key\":\"draft\"},\"callbackId\":\"cb2\"}");
        assertTrue(awaitJs("cb2").contains("\"value\":\"hello\""));

        // the version check of the web bridge addon
        host.sendMsg("{\"handlerName\":\"checkVersion\",\"callbackId\":\"cb3\"}");
        assertTrue(awaitJs("cb3").contains("\"appver\""));
    }

    @Test
    public void pausedChatPageTellsThePageItDisappeared() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransparentActivity.class)
                .putExtra("url", "https://chat.example/csat");
        ActivityController<TransparentActivity> controller =
                Robolectric.buildActivity(TransparentActivity.class, intent).setup();
        webView = findWebView(controller.get().getWindow().getDecorView());

        String before = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(before == null || !before.contains("viewDidDisappear"));
        controller.pause();

        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(webView).getLastEvaluatedJavascript();
            if (js != null && js.contains("viewDidDisappear")) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the page was not told");
    }

    @Test
    public void pageOpensAFileInThePreviewScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransparentActivity.class)
                .putExtra("url", "https://chat.example/csat");
        TransparentActivity activity = Robolectric.buildActivity(TransparentActivity.class, intent).setup().get();
        webView = findWebView(activity.getWindow().getDecorView());
        WebBridge host = (WebBridge) shadowOf(webView).getJavascriptInterface(WebBridge.JS_INTERFACE_NAME);

        host.sendMsg("{\"handlerName\":\"previewFile\",\"data\":{\"url\":\"https://chat.example/menu.pdf\",\"fileName\":\"menu.pdf\"},\"callbackId\":\"p1\"}");

        Intent preview = null;
        for (int i = 0; i < 100 && preview == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            preview = shadowOf(activity).getNextStartedActivity();
            if (preview == null) Thread.sleep(20);
        }
        assertNotNull(preview);
        assertEquals(FilePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("https://chat.example/menu.pdf", preview.getStringExtra("FILE_URL"));
    }

    @Test
    public void pageHidingTheFeedbackClosesTheChatScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransparentActivity.class)
                .putExtra("url", "https://chat.example/csat");
        TransparentActivity activity = Robolectric.buildActivity(TransparentActivity.class, intent).setup().get();
        webView = findWebView(activity.getWindow().getDecorView());
        WebBridge host = (WebBridge) shadowOf(webView).getJavascriptInterface(WebBridge.JS_INTERFACE_NAME);

        assertTrue(!activity.isFinishing());
        host.sendMsg("{\"handlerName\":\"liveChatFeedbackShow\",\"data\":{\"show\":false,\"url\":\"\"},\"callbackId\":\"f1\"}");

        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chatLinkNamingAPdfInItsQueryOpensAsItIs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransparentActivity.class)
                .putExtra("url", "https://chat.example/?file=menu.pdf");
        TransparentActivity activity = Robolectric.buildActivity(TransparentActivity.class, intent).setup().get();
        webView = findWebView(activity.getWindow().getDecorView());

        assertEquals("https://chat.example/?file=menu.pdf", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pdfWithItsOwnQueryOpensWholeInTheViewer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransparentActivity.class)
                .putExtra("url", "https://chat.example/menu.pdf?token=1&page=2");
        TransparentActivity activity = Robolectric.buildActivity(TransparentActivity.class, intent).setup().get();
        webView = findWebView(activity.getWindow().getDecorView());

        assertEquals("https://docs.google.com/gview?embedded=true&url="
                        + "https%3A%2F%2Fchat.example%2Fmenu.pdf%3Ftoken%3D1%26page%3D2",
                shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void messageWithQuotesReachesThePageIntact() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransparentActivity.class)
                .putExtra("url", "https://chat.example/csat");
        TransparentActivity activity = Robolectric.buildActivity(TransparentActivity.class, intent).setup().get();
        webView = findWebView(activity.getWindow().getDecorView());

        JsonObject data = new JsonObject();
        data.addProperty("text", "say \"hi\"");
        activity.getWebView().sendBridgeMessage("message", data);

        // the JS literal keeps the JSON's escapes: \" inside '...' gives back \" to the page
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript()
                .contains("'{\"handlerName\":\"message\",\"data\":{\"text\":\"say \\\\\"hi\\\\\"\"}}'"));
    }
}
