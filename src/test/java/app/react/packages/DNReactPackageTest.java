package app.react.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalveren.addon.share.bridge.react.RNShareModule;
import com.dalveren.android.react.ReactManager;
import com.dalveren.react.modules.videoview.VideoViewManager;
import com.dalveren.react.sdk.bridge.modules.app.data.DataBridge;
import com.dalveren.react.sdk.bridge.modules.app.fileloader.FileLoaderModule;
import com.dalveren.react.sdk.bridge.modules.app.lrucache.LruCacheModule;
import com.dalveren.react.sdk.bridge.modules.app.notify.NotifyModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.pellavio.react.modules.contactpicker.DNContactPickerModule;

import foody.vn.deliverynow.initializer.react.NavigatorInitializer;
import foody.vn.deliverynow.react.modules.noti.GANotificationModule;
import foody.vn.deliverynow.react.modules.noti.NotiRegisterModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.Config;

/** Runs on the app's start: the modules read the app's config as they are built. */
@RunWith(RobolectricTestRunner.class)
@Config(application = foody.vn.deliverynow.CustomApplication.class)
public class DNReactPackageTest {

    @After
    public void forgetTheNavigator() {
        // the host is a process singleton: other tests list its packages without the app's package
        ReactManager.INSTANCE.setNavigator(null);
    }

    @Test
    public void hostListsTheAppPackageWithItsModulesEachUnderItsOwnName() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // as ReactManager.initReact stores them when the app's start initializes React
        ReactManager.INSTANCE.setApplication(app);
        ReactManager.INSTANCE.setNavigator(new NavigatorInitializer().create(app));
        ReactApplicationContext context = new ReactApplicationContext(app);

        DNReactPackage appPackage = null;
        for (ReactPackage reactPackage : ReactManager.INSTANCE.getReactPackages()) {
            if (reactPackage instanceof DNReactPackage) appPackage = (DNReactPackage) reactPackage;
        }
        assertNotNull(appPackage);

        Map<String, NativeModule> byName = new HashMap<>();
        Set<Class<?>> classes = new HashSet<>();
        List<NativeModule> modules = appPackage.createNativeModules(context);
        for (NativeModule module : modules) {
            byName.put(module.getName(), module);
            classes.add(module.getClass());
        }
        assertEquals("React Native rejects two modules of one name", modules.size(), byName.size());
        for (Class<?> named : List.of(DNContactPickerModule.class, FileLoaderModule.class, DataBridge.class,
                NotifyModule.class, LruCacheModule.class, RNShareModule.class, NotiRegisterModule.class,
                GANotificationModule.class)) {
            assertTrue(named.getSimpleName(), classes.contains(named));
        }
        boolean video = false;
        for (ViewManager manager : appPackage.createViewManagers(context)) video |= manager instanceof VideoViewManager;
        assertTrue(video);

        // JS reads the chat badge through the data bridge's providers
        List<Object> resolved = new ArrayList<>();
        ((DataBridge) byName.get(DataBridge.NAME)).get(
            "{\"key\":\"bizUnreadChatCount\",\"data\":\"{\\\"conversationID\\\":\\\"5\\\"}\"}",
            new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected")));
        for (int i = 0; i < 200 && resolved.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(1, resolved.size());
        assertTrue(String.valueOf(resolved.get(0)), String.valueOf(resolved.get(0)).contains("\"unreadChatCount\":0"));
    }
}
