package foody.vn.deliverynow.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dalveren.navigator.NavigationPath;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

import app.navigator.core.Navigator;
import foody.vn.deliverynow.CustomApplication;
import foody.vn.deliverynow.ViewIds;
import foody.vn.deliverynow.web.bridge.WebBridgeActivity;
import webbridge.WebBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Runs on the app's start: the web page takes its navigator from the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CustomApplication.class)
public class WebLaunchHandlerTest {

    @Test
    public void webLinkOpensTheBridgePageWhichLoadsIt() throws Exception {
        // the app's navigator, over the routes of RouterRegistry
        Navigator navigator = ((CustomApplication) RuntimeEnvironment.getApplication()).getNavigator();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        navigator.push(host, NavigationPath.ofPath("https://help.example/faq"), new JsonObject());

        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WebBridgeActivity.class.getName(), started.getComponent().getClassName());

        WebBridgeActivity page = Robolectric.buildActivity(WebBridgeActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = page.findViewById(ViewIds.web_view);
        assertEquals("https://help.example/faq", shadowOf(web).getLastLoadedUrl());
        // the page reaches the bridge through the object the bridge exposed
        Object bridge = shadowOf(web).getJavascriptInterface(WebBridge.JS_INTERFACE_NAME);
        assertTrue(bridge.getClass().getMethod("sendMsg", String.class).isAnnotationPresent(JavascriptInterface.class));
    }

    @Test
    public void pullingThePageDownReloadsIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((CustomApplication) RuntimeEnvironment.getApplication()).getNavigator()
                .push(host, NavigationPath.ofPath("https://help.example/faq"), new JsonObject());
        WebBridgeActivity page = Robolectric.buildActivity(WebBridgeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // a swipe turns the layout's spinner on, then calls its listener
        ((SwipeRefreshLayout) page.findViewById(ViewIds.swipe_container)).setRefreshing(true);
        page.onRefresh();

        assertEquals(1, shadowOf((WebView) page.findViewById(ViewIds.web_view)).getReloadInvocations());
    }
}
