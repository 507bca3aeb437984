package com.dalveren.sz.picuploadsdk.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalveren.mms.mmsgenericuploader.util.UploadSettingUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import core.AppContextHolder;
import genericupload.UploadExtras;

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

    @Test
    public void anUploadOfAMissingImageResolvesItsFailureReport() throws Exception {
        UploadExtras bizConfig = new UploadExtras();
        bizConfig.bizValues = new HashMap<>();
        bizConfig.bizValues.put("upload_url", "https://upload.example/");
        UploadSettingUtils.setUploadConfig(4102, bizConfig);
        CountDownLatch answered = new CountDownLatch(1);

        module.upload("{\"biz\":4102,\"uploadId\":\"u3\",\"imgsPath\":[\"/absent/photo.jpg\"]}",
            new PromiseImpl(args -> { resolved.add(args[0]); answered.countDown(); }, args -> answered.countDown()));

        // the file is not found before anything is sent: code 11001 reaches the page, no image results
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals("[{\"code\":11001,\"imgResults\":[]}]", resolved.toString());
    }

    private Promise promise() {
        return new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected"));
    }
}
