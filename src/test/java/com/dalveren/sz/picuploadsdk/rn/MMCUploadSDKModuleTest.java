package com.dalveren.sz.picuploadsdk.rn;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import core.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.dalveren.mms.mmsgenericuploader", "genericupload", "upload.core"})
public class MMCUploadSDKModuleTest {

    private final List<Object> resolved = new ArrayList<>();
    private MMCUploadSDKModule module;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // as DNReactPackage.createNativeModules builds it
        module = new MMCUploadSDKModule(new ReactApplicationContext(app));
    }

    @Test
    public void anUploadWithoutImagesAnswersCode2007() {
        module.upload("{\"biz\":4101,\"uploadId\":\"u1\",\"imgsPath\":[]}", promise());
        module.upload("{\"biz\":4101,\"userToken\":\"t\"}", promise());

        assertEquals("{\"code\":2007}", resolved.get(0));
        assertEquals("{\"code\":2007}", resolved.get(1));
    }

    @Test
    public void anUploadForABizWithoutUploadAddressResolvesItsFailureReport() throws Exception {
        module.upload("{\"biz\":4101,\"uploadId\":\"u2\",\"imgsPath\":[\"/absent/photo.jpg\"]}", promise());
        for (int i = 0; i < 300 && resolved.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        // the uploader has no address for the biz (no upload_url biz value): code 11002, no image results
        assertEquals("[{\"code\":11002,\"imgResults\":[]}]", resolved.toString());
    }

    private Promise promise() {
        return new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected"));
    }
}
