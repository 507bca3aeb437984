package com.dalveren.shopeetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.dalveren.shopeetracker.bimodel.TrackingMeta;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShopeeTrackerTest {
  @Test
  public void initializedTrackerFollowsTheAppToTheBackgroundAndAsksTheHostForMeta() {
    ShopeeTracker.initialize(new ShopeeTracker.Builder(RuntimeEnvironment.getApplication())
        .setTrackingUrl("https://ubt.tracking.example.test/v4/event_batch"));
    ShopeeTracker tracker = ShopeeTracker.getInstance();
    tracker.setTrackingMetaFunction(() -> {
      TrackingMeta meta = new TrackingMeta();
      meta.locale = "vn";
      return meta;
    });

    ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create().start();
    assertTrue(tracker.isForeground());
    screen.stop();

    assertFalse(tracker.isForeground());
    assertEquals("vn", tracker.getTrackingMeta().locale);
    assertEquals("https://ubt.tracking.example.test/v4/event_batch", tracker.getTrackingUrl());
  }
}
