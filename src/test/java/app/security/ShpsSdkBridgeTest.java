package app.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalveren.addon.digitalsignature.bridge.react.RNDigitalSignatureModule;
import com.dalveren.android.react.HostModules;
import com.dalveren.android.react.ReactManager;
import com.dalveren.shpssdk.SHPSSDK;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.Gson;

import foody.vn.deliverynow.CustomApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** GADigitalSignature on the app's start, which sets the security SDK up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CustomApplication.class)
public class ShpsSdkBridgeTest {

    @Test
    public void hostModuleAnswersTheLongTokenOfTheSecuritySdk() {
        Application app = RuntimeEnvironment.getApplication();
        ReactManager.INSTANCE.setApplication(app);
        ReactApplicationContext context = new ReactApplicationContext(app);
        RNDigitalSignatureModule module = HostModules.named(context, "GADigitalSignature");
        assertNotNull(module);

        final Object[] answer = new Object[1];
        module.getLongToken(null, new PromiseImpl(args -> answer[0] = args[0], args -> answer[0] = args));

        String longToken = SHPSSDK.getInstance().getLongToken();
        assertFalse(longToken.isEmpty());
        assertTrue(String.valueOf(answer[0]),
            String.valueOf(answer[0]).contains("\"fingerprint\":" + new Gson().toJson(longToken)));
    }
}
