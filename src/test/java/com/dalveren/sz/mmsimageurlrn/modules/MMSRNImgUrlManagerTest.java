package com.dalveren.sz.mmsimageurlrn.modules;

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

import java.util.ArrayList;
import java.util.List;

import core.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MMSRNImgUrlManagerTest {

    private final List<Object> resolved = new ArrayList<>();
    private MMSRNImgUrlManager module;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // as DNReactPackage.createNativeModules builds it
        module = new MMSRNImgUrlManager(new ReactApplicationContext(app));
    }

    @Test
    public void anImageIdGetsItsUrlOnTheDefaultImageDomain() {
        String sync = module.getImgUrlSync("{\"biz\":100,\"imgId\":\"abc\"}");
        module.getImgHttpsUrl("{\"biz\":100,\"imgId\":\"abc\"}", promise());

        String expected = "{\"hasSucceed\":true,\"imgUrl\":\"https://mms.img.susercontent.com/abc\"}";
        assertEquals(expected, sync);
        assertEquals(expected, resolved.get(0));
    }

    @Test
    public void malformedParamsAnswerNotOk() {
        module.getImgUrl("biz=1", promise());

        assertEquals("{\"ok\":false,\"url\":\"\"}", resolved.get(0));
        assertEquals("{\"ok\":false,\"url\":\"\"}", module.getImgHttpsUrlSync("biz=1"));
    }

    private Promise promise() {
        return new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected"));
    }
}
