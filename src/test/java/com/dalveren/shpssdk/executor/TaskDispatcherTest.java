package com.dalveren.shpssdk.executor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TaskDispatcherTest {

    @Test
    public void defaultExecutorOfAPolicyWithoutItsOwnPoolGetsAThread() {
        ManagedThreadPool pool = TaskDispatcher.getInstance().getDefaultExecutor(CachePolicy.NO_CACHE);

        assertEquals(1, pool.getMaximumPoolSize());
        pool.shutdown();
    }
}
