package com.pellavio.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoogleAnalyticsTrackingTest {

    @Test
    public void hitsGoThroughOneTrackerPerNameTaggedWithTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        GoogleAnalyticsTracking tracking = GoogleAnalyticsTracking.INSTANCE;
        // As CustomApplication.onCreate does at start.
        tracking.initialize(app);
        tracking.getTrackers().clear();

        // An empty screen name sends nothing and makes no tracker.
        tracking.sendScreenView("push", "open", "order", "");
        assertEquals(0, tracking.getTrackers().size());

        tracking.sendScreenView("push", "open", "order", "OrderDetail");
        tracking.sendEvent("push", "open", "order");

        assertEquals(1, tracking.getTrackers().size());
        assertSame(tracking.getTrackers().get(GoogleAnalyticsTracking.TrackerName.APP_TRACKER),
                tracking.getTracker(GoogleAnalyticsTracking.TrackerName.APP_TRACKER));
        assertEquals(app.getPackageName(), tracking.getApplicationId());
    }
}
