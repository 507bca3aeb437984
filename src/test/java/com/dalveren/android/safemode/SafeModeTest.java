package com.dalveren.android.safemode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Safe mode: a crash in the background leaves a mark, and the next start in the main process enters safe mode once. */
@RunWith(RobolectricTestRunner.class)
public class SafeModeTest {

    /** Safe mode is process state: the next test's application would otherwise exit at once. */
    @After
    public void leaveSafeMode() {
        SafeMode.INSTANCE.setSafeModeActive(false);
    }

    @Test
    public void markLeftByABackgroundCrashPutsTheNextStartInSafeMode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File mark = new File(context.getFilesDir(), "safemode/exitNextTime");
        assertTrue(mark.getParentFile().mkdirs() || mark.getParentFile().isDirectory());
        assertTrue(mark.createNewFile());

        // init's first step (the rest installs the crash watcher)
        SafeMode.INSTANCE.initStatus(context);

        assertTrue(SafeMode.INSTANCE.checkSafeMode());
        assertFalse("the mark is used once", mark.exists());
    }
}
