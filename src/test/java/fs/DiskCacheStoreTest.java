package fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheStoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Object call(NativeModule module, String method, Object... args) throws Exception {
        CompletableFuture<Object> done = new CompletableFuture<>();
        Object[] all = new Object[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = new PromiseImpl(a -> done.complete(a[0]), a -> done.complete(a[0]));
        for (Method m : module.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == all.length) {
                m.invoke(module, all);
            }
        }
        return done.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void dataCacheAddonSavesAndLoadsThroughTheReactModule() throws Exception {
        DiskCacheStore store = new DiskCacheStore(DiskCache.create(folder.getRoot(), 1, 1024));
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        NativeModule module = store.createReactPackage().createNativeModules(context).get(0);
        assertEquals("GADataStore", module.getName());

        call(module, "save", "cart", "{\"items\":2}");

        assertEquals("{\"items\":2}", call(module, "load", "cart"));
    }

    @Test
    public void cacheOverItsSizeDropsTheLeastRecentlyUsedEntry() throws Exception {
        DiskCache cache = DiskCache.create(folder.getRoot(), 1, 10);
        cache.put("a", "12345");
        Thread.sleep(1100);
        cache.put("b", "12345");
        Thread.sleep(1100);
        cache.get("a");
        cache.put("c", "12345");

        assertEquals("12345", cache.get("a"));
        assertEquals(null, cache.get("b"));
        assertTrue(cache.get("c") != null);
    }
}
