package com.dalveren.sz.endpoint.endpointservice.rn;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MMCRNImgUrlManagerTest {

    private final List<Object> resolved = new ArrayList<>();

    @Test
    public void anImageIdGetsItsUrlAndAnEmptyIdIsNotOk() {
        MMCRNImgUrlManager module = new MMCRNImgUrlManager(new ReactApplicationContext(RuntimeEnvironment.getApplication()));

        module.getImgUrl("{\"biz\":100,\"imgId\":\"abc\"}", promise());
        module.getImgHttpsUrl("{\"biz\":100}", promise());

        assertEquals("{\"ok\":true,\"url\":\"https:\\/\\/mms.img.susercontent.com\\/abc\"}", resolved.get(0));
        assertEquals("{\"ok\":false,\"url\":\"\"}", resolved.get(1));
    }

    private Promise promise() {
        return new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected"));
    }
}
