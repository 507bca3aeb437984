package com.dalveren.shopeetracker.callbacks;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerLifecycleCallbacksTest {

  @Test
  public void theAppGoesToTheBackgroundOnlyWhenItsLastStartedActivityStops() {
    List<String> heard = new ArrayList<>();
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(
        new TrackerLifecycleCallbacks(new TrackerLifecycleCallbacks.Listener() {
          @Override public void onActivityCreated(Activity activity) { }
          @Override public void onActivityStarted(Activity activity) { heard.add("started"); }
          @Override public void onActivityResumed(Activity activity) { }
          @Override public void onActivityPaused(Activity activity) { }
          @Override public void onActivityStopped(Activity activity) { heard.add("stopped"); }
          @Override public void onActivityDestroyed(Activity activity) { }
          @Override public void onAppInForeground(Activity activity) { heard.add("foreground"); }
          @Override public void onAppInBackground(Activity activity) { heard.add("background"); }
        }));

    ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create().start();
    ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create().start();
    first.stop();
    second.stop();

    assertEquals(Arrays.asList("foreground", "started", "started", "stopped", "stopped", "background"), heard);
  }
}
