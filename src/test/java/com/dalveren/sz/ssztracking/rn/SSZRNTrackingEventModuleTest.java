package com.dalveren.sz.ssztracking.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.dalveren.sdk.modules.SDKRegistry;
import com.dalveren.sdk.modules.app.tracker.ShopeeTrackerModule;
import com.dalveren.sdk.modules.app.tracker.TrackingEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import core.AppContextHolder;
import sdkholder.DialogManager2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SSZRNTrackingEventModuleTest {

    private final List<Object> reported = new CopyOnWriteArrayList<>();
    private final CountDownLatch reportedOne = new CountDownLatch(1);
    private SSZRNTrackingEventModule module;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // as DNReactPackage.createNativeModules builds it (the package's other modules need the app's start)
        module = new SSZRNTrackingEventModule(new ReactApplicationContext(app));
        SDKRegistry.Builder builder = new SDKRegistry.Builder();
        builder.setTracker(new ShopeeTrackerModule() {
            @Override
            public void report(Object any) {
                reported.add(any);
                reportedOne.countDown();
            }

            @Override
            public void trackEvent(TrackingEvent event) {
            }
        });
        DialogManager2.register(builder.build());
    }

    @After
    public void tearDown() {
        DialogManager2.register(null);
    }

    @Test
    public void eventFromJsReachesTheTracker() throws Exception {
        module.addTrackingEvent("{\"sceneId\":3,\"eventId\":12,\"timestamp\":99,\"jsonString\":\"{}\"}",
                new PromiseImpl(args -> { }, args -> { }));

        assertTrue(reportedOne.await(5, TimeUnit.SECONDS));
        EventEntity entity = (EventEntity) reported.get(0);
        assertEquals(3, entity.sceneId);
        assertEquals(12, entity.eventId);
        assertEquals(99L, entity.timestamp);
    }

    @Test
    public void malformedEventIsDropped() throws Exception {
        module.addTrackingEvent("[1,2]", null);
        module.addTrackingEvent("{\"sceneId\":1,\"eventId\":2}", null);

        assertTrue(reportedOne.await(5, TimeUnit.SECONDS));
        Thread.sleep(200);
        assertEquals(1, reported.size());
        assertEquals(2, ((EventEntity) reported.get(0)).eventId);
    }
}
