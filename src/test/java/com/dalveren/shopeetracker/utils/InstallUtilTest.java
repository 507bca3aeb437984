package com.dalveren.shopeetracker.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import com.dalveren.shopeetracker.ShopeeTracker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// the tracker on its own, in a sandbox of its own: elsewhere the app's start or ShopeeTrackerTest has built it
@Config(application = Application.class, instrumentedPackages = "com.dalveren.shopeetracker.utils")
public class InstallUtilTest {
  @Test
  public void trackerStartRecordsTheInstalledVersionOnceItsInstallEventIsSent() {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "7.45.0";

    ShopeeTracker.initialize(new ShopeeTracker.Builder(app).setTrackingUrl("http://localhost:1/v4/event_batch"));

    assertEquals("7.45.0", app.getSharedPreferences("TRACKER_CONFIG", Context.MODE_PRIVATE)
        .getString("latest_install_version", ""));
  }
}
