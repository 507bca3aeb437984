package foody.vn.deliverynow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.Bundle;

import app.tracking.UtmTracker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import core.AppContextHolder;
import foody.vn.deliverynow.trace.AppInstallUtmReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The UTM step of MainActivity.processIntent (fillUtmParamsForTracker), run on a main screen that
 * is built but not created, so the app does not start. It borrows the "crash" sandbox of the crash
 * tests (an unrelated part) so the tracker's singletons stay out of other sandboxes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"crash"})
public class MainActivityUtmTest {

    @Test
    public void linkWithUtmParamsIsKeptForTheInstallReportAndEveryLinkIsTracked() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        AppInstallUtmReporter.INSTANCE.setUtmBundleStr("");

        // a link without UTM params is tracked as a deep link but kept for no install report
        fillUtm(main, "deliverynow://home?tab=order");
        awaitTracked("deliverynow://home?tab=order");
        assertEquals("order", UtmTracker.utmBundle.getString("tab"));
        assertEquals("", AppInstallUtmReporter.INSTANCE.getUtmBundleStr());

        String link = "deliverynow://home?utm_source=fb&utm_campaign=spring&empty=";
        fillUtm(main, link);
        awaitTracked(link);
        assertEquals("fb", UtmTracker.utmBundle.getString("utm_source"));
        // empty values are dropped
        assertFalse(UtmTracker.utmBundle.containsKey("empty"));

        JsonObject kept = JsonParser.parseString(AppInstallUtmReporter.INSTANCE.getUtmBundleStr()).getAsJsonObject();
        assertEquals("fb", kept.get("utm_source").getAsString());
        assertEquals("spring", kept.get("utm_campaign").getAsString());
        assertEquals(link, kept.get("auto_url").getAsString());
        assertFalse(kept.has("empty"));
    }

    private static void fillUtm(MainActivity main, String link) {
        ReflectionHelpers.callInstanceMethod(main, "fillUtmParamsForTracker", ClassParameter.from(String.class, link));
    }

    // the deep link reaches the UTM tracker on the tracker's data executor
    private static void awaitTracked(String link) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            Bundle tracked = UtmTracker.utmBundle;
            if (link.equals(tracked.getString("auto_url"))) return;
            Thread.sleep(10);
        }
        assertEquals(link, UtmTracker.utmBundle.getString("auto_url"));
    }
}
