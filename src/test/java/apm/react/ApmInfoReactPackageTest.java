package apm.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import app.albedor.PageTrackingInitializer;
import app.context.AppContextHolder;
import com.dalveren.luban.common.utils.page.bridge.react.ApmInfoFeaturesModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
// ThreadTaskTest's sandbox (an unrelated part): the page tracker's lifecycle listener is registered once a sandbox,
// so in the app start's sandbox it follows that start's Application and not this test's
@Config(application = Application.class, instrumentedPackages = {"com.dalveren.apm.thread"})
public class ApmInfoReactPackageTest {

    @Test
    public void packageModuleAnswersThePageOfTheShownActivity() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.setApplication(app);
        PageTrackingInitializer.INSTANCE.initialize();
        Robolectric.buildActivity(Activity.class).setup();

        ReactPackage reactPackage = ApmReactPackageProvider.INSTANCE.getCustomFeaturesReactPackage();
        List<NativeModule> modules = reactPackage.createNativeModules(new ReactApplicationContext(app));
        assertEquals("APMInfoFeatures", modules.get(0).getName());

        final Object[] answer = new Object[1];
        ((ApmInfoFeaturesModule) modules.get(0)).currentPageID(
                new PromiseImpl(args -> answer[0] = args[0], args -> answer[0] = args));
        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).contains("\"pageId\":\"android.app.Activity\""));
        assertTrue(String.valueOf(answer[0]).contains("\"error\":0"));
    }
}
