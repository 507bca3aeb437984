package app.crash2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.InstrumentUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = {"app.crash2"})
public class CrashHandlerTest {

    @Before
    public void initFacebookSdk() {
        FacebookSdk.setApplicationId("1234");
        FacebookSdk.setClientToken("token");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void enableWrapsThePreviousHandlerOnceAndPassesEveryCrashOn() {
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> seen = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.add(e));
        try {
            CrashHandler.enable();
            Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(installed instanceof CrashHandler);

            // A second enable keeps the one handler rather than wrapping it again.
            CrashHandler.enable();
            assertSame(installed, Thread.getDefaultUncaughtExceptionHandler());

            // A crash outside the Facebook SDK is not recorded, but still reaches the handler before.
            RuntimeException crash = new RuntimeException("app crash");
            installed.uncaughtException(Thread.currentThread(), crash);
            assertEquals(Collections.singletonList(crash), seen);
            assertEquals(0, InstrumentUtility.listExceptionReportFiles().length);

            // A crash thrown from the Facebook SDK is saved as a crash report for the next flush.
            RuntimeException sdkCrash = new RuntimeException("sdk crash");
            sdkCrash.setStackTrace(new StackTraceElement[] {
                    new StackTraceElement("com.facebook.appevents.AppEventsLogger", "logEvent", "AppEventsLogger.kt", 1)});
            installed.uncaughtException(Thread.currentThread(), sdkCrash);
            assertEquals(2, seen.size());
            assertEquals(1, InstrumentUtility.listExceptionReportFiles().length);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
    }
}
