package com.pellavio.react.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.view.WindowManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.pellavio.react.modules.location.DNLocationModule;
import com.pellavio.react.modules.log.LogModule;
import com.pellavio.react.modules.routeoptimization.RouteOptimizationModule;
import com.pellavio.react.modules.share.ShareItemModule;
import com.pellavio.react.modules.share.ShareType;
import com.pellavio.react.modules.window.WindowFlagHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import core.AppContextHolder;
import foody.vn.deliverynow.react.modules.location.CacheLocationStore;
import foody.vn.deliverynow.react.modules.location.DNLocationHelper;
import foody.vn.deliverynow.react.modules.share.DNShareItemProvider;

/** The pellavio modules as DNReactPackage.createNativeModules builds them, called as JS would. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PellavioReactModulesTest {

    private final List<Object> resolved = new CopyOnWriteArrayList<>();
    private ReactApplicationContext reactContext;
    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        reactContext = new ReactApplicationContext(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        reactContext.onHostResume(activity);
    }

    @Test
    public void windowFlagsChangeOnTheCurrentScreen() {
        WindowFlagHelper windowFlags = new WindowFlagHelper(reactContext);

        windowFlags.addSecurityFlag();
        ShadowLooper.idleMainLooper();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        windowFlags.clearSecurityFlag();
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Test
    public void loggerAnswersSuccessAndRefusesARequestWithoutTag() {
        LogModule logger = new LogModule(reactContext);

        logger.log("{\"tag\":\"cart\",\"data\":{\"items\":2}}", promise());
        logger.log("{\"data\":{\"items\":2}}", promise());

        assertTrue(String.valueOf(resolved.get(0)), String.valueOf(resolved.get(0)).contains("\"error\":0"));
        assertTrue(String.valueOf(resolved.get(1)), String.valueOf(resolved.get(1)).contains("Tag is required"));
    }

    @Test
    public void shareSmsOpensTheSmsAppAndAnUnknownTypeFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName smsApp = new ComponentName("sms.example", "sms.example.Compose");
        IntentFilter smsto = new IntentFilter(Intent.ACTION_SENDTO);
        smsto.addCategory(Intent.CATEGORY_DEFAULT);
        smsto.addDataScheme("smsto");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(smsApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(smsApp, smsto);
        ShareItemModule share = new ShareItemModule(reactContext, new DNShareItemProvider(reactContext));

        share.shareItem(1, ShareType.ShareSms.getValue(), "{\"message\":\"Join my order\"}", promise());
        share.shareItem(1, 99, "{}", promise());

        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("Join my order", sms.getStringExtra("sms_body"));
        assertEquals(2, resolved.size());
    }

    @Test
    public void cachedLocationIsAnErrorWhileNothingIsCached() {
        DNLocationModule location = new DNLocationModule(reactContext, new DNLocationHelper(), CacheLocationStore.INSTANCE);

        location.getCachedLocation(null, promise());

        assertTrue(String.valueOf(resolved.get(0)), String.valueOf(resolved.get(0)).contains("\"error\":1"));
    }

    @Test
    public void routeOptimizationAnswersFailureForMalformedParams() throws InterruptedException {
        RouteOptimizationModule routes = new RouteOptimizationModule();

        routes.optimize("not json", promise());
        for (int i = 0; i < 200 && resolved.isEmpty(); i++) {
            Thread.sleep(10);
        }

        assertEquals("{\"status\":1}", resolved.get(0));
    }

    /** React Native settles a promise once, so each call gets its own. */
    private Promise promise() {
        return new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected"));
    }
}
