package foody.vn.deliverynow.react.modules.encryptedasyncstorage;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.tencent.mmkv.MMKV;

import foody.vn.deliverynow.CustomApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Runs on the app's start: the module's store and key source are the app's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CustomApplication.class)
public class EncryptedAsyncStorageModuleTest {

    @Test
    public void jsReadsBackWhatItStoredAndTheStoreHoldsItEncrypted() {
        EncryptedAsyncStorageModule storage =
                new EncryptedAsyncStorageModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        final Object[] answer = new Object[1];

        storage.set("{\"key\":\"token\",\"value\":\"secret-42\"}", new PromiseImpl(args -> answer[0] = args[0], args -> answer[0] = args));
        storage.get("{\"key\":\"token\"}", new PromiseImpl(args -> answer[0] = args[0], args -> answer[0] = args));

        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).contains("\"data\":\"secret-42\""));
        String stored = MMKV.mmkvWithID("rn_encrypted_async_storage").decodeString(SecurityProvider.encryptKey("token"));
        assertNotEquals("secret-42", stored);
    }
}
