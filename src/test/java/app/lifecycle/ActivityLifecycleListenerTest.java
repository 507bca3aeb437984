package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import app.tracking.auto.AutoTrackHelper;
import app.tracking.auto.BoxManager;
import app.tracking.page.PageInfo;
import com.dalveren.shopeetracker.ShopeeTracker;
import com.dalveren.shopeetracker.manager.ExecutorsManager;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// away from the app's start and the tracker's own test (in the crash handler test's sandbox, which builds no
// tracker): the tracker is built once a sandbox and the page records are process-wide
@Config(application = Application.class,
    instrumentedPackages = "app.crash2")
public class ActivityLifecycleListenerTest {

  @Test
  public void theTrackerKeepsAPageRecordFromResumeToPauseAndDropsItWhenTheActivityIsDestroyed() throws Exception {
    ShopeeTracker.initialize(new ShopeeTracker.Builder(RuntimeEnvironment.getApplication()));

    ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create().start().resume();
    String key = AutoTrackHelper.INSTANCE.getViewKey(screen.get());
    drainTrackerData();
    PageInfo page = BoxManager.INSTANCE.getPageInfo(key);
    assertNotNull("resume made no page record", page);
    assertEquals("Activity", page.getPageType());

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    screen.pause();
    drainTrackerData();
    // pause closes the page view: the stay time runs from resume to pause
    assertEquals(1500L, page.getStayTime());

    screen.stop().destroy();
    drainTrackerData();
    assertNull(BoxManager.INSTANCE.getPageInfo(key));
  }

  // the page records are written on the tracker's single data thread
  private static void drainTrackerData() throws Exception {
    ExecutorsManager.INSTANCE.getDataService().submit(() -> { }).get();
  }
}
