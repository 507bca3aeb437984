package toolmodules;

import static org.junit.Assert.assertEquals;

import com.dalveren.validator.DebugViewModule;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolModulePackageTest {

    @Test
    public void packageCreatesDebugViewModuleThatJsCanCall() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        List<NativeModule> modules = new ToolModulePackage().createNativeModules(context);

        assertEquals(1, modules.size());
        assertEquals("DebugViewModule", modules.get(0).getName());
        ((DebugViewModule) modules.get(0)).enableDebugView(JavaOnlyMap.of("enable", true));
    }
}
