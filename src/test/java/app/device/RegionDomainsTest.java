package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.dalveren.sz.mmsregistry.modules.ApplicationModule;
import com.dalveren.sz.mmsregistry.modules.ApplicationModuleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import registry.ModuleRegistry;
import registry.SdkRegistry;

@RunWith(RobolectricTestRunner.class)
public class RegionDomainsTest {

    @Test
    public void noRegionFallsBackToSgWithTheTestPrefixAndSavesTheFlag() {
        Context app = RuntimeEnvironment.getApplication();
        SdkRegistry.registry = null;
        SdkRegistry.setRegistry(new ModuleRegistry.Builder()
                .setContext(app)
                .setApplicationModule(new ApplicationModuleInfo(null, ApplicationModule.EnvType.ENV_TEST, "", "1.0", "dev"))
                .build());

        assertEquals("https://api.mms.test.market-sg.example/", RegionDomains.buildApiUrl("api.mms"));
        assertFalse(StrategyPrefs.getBoolean("has_effective_region_domain", true));
        assertEquals("dev", MmsSdkUtils.getDeviceId());
    }
}
