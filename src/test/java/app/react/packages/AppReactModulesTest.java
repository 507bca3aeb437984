package app.react.packages;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.dalveren.react.sdk.bridge.modules.app.cookie.CookieModule;
import com.dalveren.react.sdk.bridge.modules.app.cookie.CookieModuleProvider;
import com.dalveren.react.sdk.bridge.modules.app.lrucache.LruCacheModule;
import com.dalveren.react.sdk.bridge.modules.app.notify.NotifyModule;
import com.dalveren.react.sdk.bridge.modules.app.notify.NotifyModuleProvider;

import core.AppContextHolder;
import foody.vn.deliverynow.react.modules.lrucache.LruCacheModuleProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppReactModulesTest {

    private final List<Object> resolved = new ArrayList<>();
    private final Map<String, NativeModule> modules = new HashMap<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // the modules as DNReactPackage.createNativeModules builds them
        ReactApplicationContext reactContext = new ReactApplicationContext(app);
        for (NativeModule m : List.of(new NotifyModule(reactContext, new NotifyModuleProvider(reactContext)),
                new LruCacheModule(reactContext, new LruCacheModuleProvider(reactContext)),
                new CookieModule(reactContext, new CookieModuleProvider(reactContext)))) {
            modules.put(m.getName(), m);
        }
    }

    @Test
    public void lruCacheReturnsWhatJsPut() {
        LruCacheModule cache = (LruCacheModule) modules.get(LruCacheModule.NAME);

        cache.put("cart", "{\"items\":2}", promise());
        cache.get("cart", promise());
        cache.get("absent", promise());

        assertEquals("{\"error\":0}", resolved.get(0));
        assertEquals("{\"error\":0,\"data\":\"{\\\"items\\\":2}\"}", resolved.get(1));
        assertEquals("{\"error\":0,\"data\":\"\"}", resolved.get(2));
    }

    @Test
    public void lruCacheAnswersARemove() {
        LruCacheModule cache = (LruCacheModule) modules.get(LruCacheModule.NAME);

        cache.put("cart", "{\"items\":2}", promise());
        cache.remove("cart", promise());
        cache.get("cart", promise());

        assertEquals(List.of("{\"error\":0}", "{\"error\":0}", "{\"error\":0,\"data\":\"\"}"), resolved);
    }

    @Test
    public void pageDidMountIsBroadcastWithItsReactTag() {
        List<Integer> tags = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                tags.add(intent.getIntExtra(NotifyModuleProvider.EXTRA_REACT_TAG, 0));
            }
        }, new IntentFilter(NotifyModuleProvider.ACTION_PAGE_DID_MOUNT));
        NotifyModule notify = (NotifyModule) modules.get(NotifyModule.NAME);

        notify.notifyAppEvent("notifyPageDidMount", "{\"reactTag\":41}");
        notify.notifyAppEvent("somethingElse", "{\"reactTag\":7}");
        notify.notifyAppEvent("notifyPageDidMount", "{}");
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(41, -1), tags);
    }

    @Test
    public void cookieSetFromJsIsReadBackForItsDomain() throws Exception {
        CookieModule cookies = (CookieModule) modules.get(CookieModule.NAME);

        cookies.setCookie("https://food.example/", "{\"cookieString\":\"SPC_EC=abc=1; Path=/\"}", promise());
        waitFor(1);
        cookies.getCookies("https://food.example/", promise());
        waitFor(2);

        assertEquals("{\"status\":1}", resolved.get(0));
        // GSON writes "=" as \u003d; JSON.parse reads it back as "=".
        assertEquals("{\"SPC_EC\":\"abc\\u003d1\"}", resolved.get(1));
    }

    /** React Native settles a promise once, so each call gets its own. */
    private Promise promise() {
        return new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected"));
    }

    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 200 && resolved.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
