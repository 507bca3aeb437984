package com.dalveren.shopeetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import com.dalveren.shopeetracker.bimodel.TrackingMeta;
import com.dalveren.shopeetracker.data.CacheManager;
import com.dalveren.shopeetracker.eventhandler.sender.subsender.RealtimeSender;
import com.dalveren.shopeetracker.model.EventDataSource;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// the tracker on its own, in a sandbox of its own: elsewhere the app's start has set up its process-wide state
@Config(application = Application.class, instrumentedPackages = "com.dalveren.shopeetracker")
// the tracker is built once a sandbox, so the test that needs its own endpoint runs first
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopeeTrackerTest {
  @Test
  public void realtimeEventTrackedThroughTheFactoryIsStoredAndPostedToTheEndpoint() throws Exception {
    LinkedBlockingQueue<String> bodies = new LinkedBlockingQueue<>();
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    server.createContext("/v4/event_batch", exchange -> {
      try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        bodies.add(out.toString(StandardCharsets.UTF_8.name()));
      }
      exchange.sendResponseHeaders(200, -1);
      exchange.close();
    });
    server.start();
    try {
      String url = "http://localhost:" + server.getAddress().getPort() + "/v4/event_batch";
      ShopeeTracker.initialize(new ShopeeTracker.Builder(RuntimeEnvironment.getApplication())
          .setTrackingUrl(url));
      ShopeeTracker tracker = ShopeeTracker.getInstance();
      tracker.setTrackingMetaFunction(() -> {
        TrackingMeta meta = new TrackingMeta();
        meta.locale = "vn";
        meta.finger_print = "device-1";
        return meta;
      });

      ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create().start();
      assertTrue(tracker.isForeground());
      screen.stop();
      assertFalse(tracker.isForeground());
      assertEquals(url, tracker.getTrackingUrl());

      EventDataSource event = new EventDataSource();
      event.setOperation("click");
      event.setPage_type("home");
      TrackerFactory.getRealtimeTracker().track(event);

      // realtime events (type 7) are sent as soon as one is stored
      String body = bodies.poll(20, TimeUnit.SECONDS);
      assertNotNull("no batch reached the server", body);
      assertTrue(body, body.startsWith("[") && body.contains("\"operation\":\"click\""));
      assertTrue(body, body.contains("\"page_type\":\"home\"") && body.contains("\"country\":\"vn\""));
    } finally {
      server.stop(0);
    }
  }

  @Test
  public void uploadThatFindsAnotherUploadRunningLeavesThatUploadsLockHeld() throws Exception {
    // the tracker is built once a sandbox: after the test above, this one uses that test's
    if (!ShopeeTracker.isInitialized()) {
      ShopeeTracker.initialize(new ShopeeTracker.Builder(RuntimeEnvironment.getApplication())
          .setTrackingUrl("http://localhost:1/v4/event_batch"));
    }
    // another upload is running: it holds the lock
    long deadline = System.currentTimeMillis() + 10000;
    while (!CacheManager.INSTANCE.lockUploading()) {
      assertTrue("the upload lock never came free", System.currentTimeMillis() < deadline);
      Thread.sleep(10);
    }
    try {
      new RealtimeSender().handleData();
      assertFalse("the running upload's lock was released", CacheManager.INSTANCE.lockUploading());
    } finally {
      CacheManager.INSTANCE.unlockUploading();
    }
  }
}
