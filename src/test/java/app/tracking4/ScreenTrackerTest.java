package app.tracking4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pellavio.common.utils.FrbSourceTrackingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = {"app.screen", "app.tracking4"})
public class ScreenTrackerTest {

    @Before
    public void resetStacks() {
        app.screen.ScreenTracker.resetStack("home");
        app.screen.ScreenTracker.resetTabStack("tab");
    }

    private ScreenTracker tracker(String code, String... sections) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrbSourceTrackingManager.ScreenNames.SectionName section =
                code == null ? null : new FrbSourceTrackingManager.ScreenNames.SectionName(code, code + " screen");
        return new ScreenTracker(activity, sections, section);
    }

    @Test
    public void exitPushesTheSectionOnceAndCodePopsBackToIt() {
        ScreenTracker cart = tracker("cart");
        cart.reportExit();
        cart.reportExit();
        assertEquals(Arrays.asList("home", "cart"), app.screen.ScreenTracker.screenStack);

        cart.reportCode();
        assertEquals(Arrays.asList("home"), app.screen.ScreenTracker.screenStack);
    }

    @Test
    public void reportScreenPopsEveryListedSectionAndClearsTheTabs() {
        app.screen.ScreenTracker.pushIfChanged("cart");
        app.screen.ScreenTracker.pushIfChanged("pay");
        tracker(null, "pay", "cart").reportScreen();

        assertEquals(Arrays.asList("home"), app.screen.ScreenTracker.screenStack);
        assertTrue(app.screen.ScreenTracker.tabStack.isEmpty());
    }
}
