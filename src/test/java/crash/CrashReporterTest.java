package crash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = {"crash"})
public class CrashReporterTest {

    @Before
    public void reset() {
        CrashReporter.enabled = false;
        CrashReporter.trackedObjects.clear();
    }

    /**
     * Once enabled, a recorded crash marks its object, so the guarded code skips it next time; with
     * the Facebook SDK up (the app starts it), the crash is also analysed and saved.
     */
    @Test
    public void recordedCrashTracksTheObjectOnceEnabled() {
        FacebookSdk.setApplicationId("1234567890");
        FacebookSdk.setClientToken("client-token");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        Object guarded = new Object();
        CrashReporter.enable();
        CrashReporter.recordCrash(new IllegalStateException("boom"), guarded);

        assertTrue(CrashReporter.isTracked(guarded));
        assertFalse(CrashReporter.isTracked(new Object()));
    }

    /** While disabled, a crash is neither tracked nor rethrown. */
    @Test
    public void disabledReporterTracksNothing() {
        Object guarded = new Object();
        CrashReporter.recordCrash(new IllegalStateException("boom"), guarded);

        assertFalse(CrashReporter.isTracked(guarded));
    }
}
