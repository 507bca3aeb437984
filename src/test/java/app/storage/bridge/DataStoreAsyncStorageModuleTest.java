package app.storage.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.config2.ConfigItem;
import com.facebook.react.bridge.JavaOnlyArray;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import storage.prefs.DataStoreManager;
import storage.prefs.PreferenceStore;
import storage.prefs.ValueHolder;

/** The sensitive-value async storage as JS drives it: set, merge and remove pairs of keys. */
public class DataStoreAsyncStorageModuleTest {

    /** A store in memory, in place of the MMKV store the app's React start gives. */
    private static class MemoryStore implements PreferenceStore {
        final Map<String, String> values = new HashMap<>();
        @Override public String getString(String key) { return values.get(key); }
        @Override public <T> void put(String key, ValueHolder<? extends T> value) { values.put(key, (String) value.getValue()); }
        @Override public void remove(String key) { values.remove(key); }
        @Override public String[] keys() { return values.keySet().toArray(new String[0]); }
        @Override public void clear() { values.clear(); }
    }

    @BeforeClass
    public static void initStores() {
        DataStoreManager.INSTANCE.init((baseContext, instanceConfig) -> new MemoryStore());
    }

    private static List<Object> await(java.util.function.Consumer<com.facebook.react.bridge.Callback> call) throws InterruptedException {
        List<Object> args = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        call.accept(a -> { args.addAll(java.util.Arrays.asList(a)); done.countDown(); });
        assertEquals(true, done.await(5, TimeUnit.SECONDS));
        return args;
    }

    @Test
    public void mergeJoinsTheNewFieldsIntoTheStoredValue() throws InterruptedException {
        DataStoreAsyncStorageModule module = new DataStoreAsyncStorageModule(new ConfigItem.ConfigItemBuilder("1", "store").build());
        await(cb -> module.multiSet(JavaOnlyArray.of(JavaOnlyArray.of("user", "{\"name\":\"An\"}")), cb));

        List<Object> args = await(cb -> module.multiMerge(JavaOnlyArray.of(JavaOnlyArray.of("user", "{\"city\":\"Hue\"}")), cb));

        assertEquals(0, args.size());
        assertEquals("{\"name\":\"An\",\"city\":\"Hue\"}", module.getStorage().getString("user"));
    }

    @Test
    public void removeDeletesTheKeys() throws InterruptedException {
        DataStoreAsyncStorageModule module = new DataStoreAsyncStorageModule(new ConfigItem.ConfigItemBuilder("1", "store").build());
        await(cb -> module.multiSet(JavaOnlyArray.of(JavaOnlyArray.of("token", "t1")), cb));

        List<Object> args = await(cb -> module.multiRemove(JavaOnlyArray.of("token"), cb));

        assertEquals(0, args.size());
        assertNull(module.getStorage().getString("token"));
    }
}
