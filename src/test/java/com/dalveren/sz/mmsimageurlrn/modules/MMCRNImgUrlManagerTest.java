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
public class MMCRNImgUrlManagerTest {

    private final List<Object> resolved = new ArrayList<>();
    private MMCRNImgUrlManager module;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // as DNReactPackage.createNativeModules builds it (the package's other modules need the app's start)
        module = new MMCRNImgUrlManager(new ReactApplicationContext(app));
    }

    @Test
    public void anImageWithoutIdHasNoUrl() {
        module.getImgUrl("{\"biz\":1,\"imgId\":\"\"}", promise());
        module.getImgHttpsUrl("{\"biz\":1}", promise());

        assertEquals("{\"hasSucceed\":false,\"imgUrl\":\"\"}", resolved.get(0));
        assertEquals("{\"hasSucceed\":false,\"imgUrl\":\"\"}", resolved.get(1));
    }

    @Test
    public void malformedParamsResolveNotOk() {
        module.getImgUrl("biz=1", promise());

        assertEquals("{\"ok\":false,\"url\":\"\"}", resolved.get(0));
    }

    private Promise promise() {
        return new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected"));
    }
}
