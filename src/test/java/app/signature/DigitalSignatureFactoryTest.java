package app.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.security.DefaultSecurityManager;
import com.dalveren.addon.digitalsignature.bridge.react.RNDigitalSignatureModule;
import com.dalveren.android.react.HostModules;
import com.dalveren.android.react.ReactManager;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import webbridge.BridgeModule;

@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the app's start in another test sets the security SDK up
@Config(application = Application.class, instrumentedPackages = "app.signature")
public class DigitalSignatureFactoryTest {

    private RNDigitalSignatureModule hostModule() {
        Application app = RuntimeEnvironment.getApplication();
        core.AppContextHolder.init(app);
        ReactManager.INSTANCE.setApplication(app);
        ReactApplicationContext context = new ReactApplicationContext(app);
        return HostModules.named(context, "GADigitalSignature");
    }

    @Test
    public void hostModuleAnswersTheFingerprintOfTheSecuritySdk() {
        RNDigitalSignatureModule module = hostModule();
        assertNotNull(module);
        final Object[] answer = new Object[1];
        module.getDeviceFingerprint(null, new PromiseImpl(args -> answer[0] = args[0], args -> answer[0] = args));
        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).contains("\"fingerprint\":\"0\""));
    }

    @Test
    public void softTokenIsUnsupportedWhileTheSecuritySdkIsNotSetUp() {
        final Object[] answer = new Object[1];
        hostModule().initSoftToken("{\"sessionId\":\"s1\"}", new PromiseImpl(args -> answer[0] = args[0], args -> answer[0] = args));
        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).contains("\"error\":2"));
    }

    @Test
    public void webBridgeProviderCarriesTheSixSignatureCalls() {
        List<String> names = new ArrayList<>();
        for (BridgeModule module : new DefaultSecurityManager().createProvider(RuntimeEnvironment.getApplication()).getModules()) {
            names.add(module.getModuleName());
        }
        assertEquals(Arrays.asList("getDeviceFingerprint", "initSoftToken", "plantSeed", "getSoftToken", "getRisk", "getLongToken"), names);
    }
}
