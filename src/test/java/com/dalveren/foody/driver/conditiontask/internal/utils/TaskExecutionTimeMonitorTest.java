package com.dalveren.foody.driver.conditiontask.internal.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.foody.driver.conditiontask.internal.db.TaskInfo;

import core.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A task waits on the network condition by default, which watches connectivity through the app context.
@RunWith(RobolectricTestRunner.class)
public class TaskExecutionTimeMonitorTest {

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aTaskIsOverdueOnceItsExpireSecondsHavePassedSinceCreation() {
        TaskInfo fresh = new TaskInfo();
        assertFalse(TaskExecutionTimeMonitor.INSTANCE.isOverdue(fresh));

        TaskInfo old = new TaskInfo();
        // expireTime is in seconds (1800 by default) while the stamp is in milliseconds
        old.setTaskCreateTimeStamp(String.valueOf(System.currentTimeMillis() - 1801_000L));
        assertTrue(TaskExecutionTimeMonitor.INSTANCE.isOverdue(old));

        TaskInfo almost = new TaskInfo();
        almost.setTaskCreateTimeStamp(String.valueOf(System.currentTimeMillis() - 1700_000L));
        assertFalse(TaskExecutionTimeMonitor.INSTANCE.isOverdue(almost));
    }
}
