package com.dalveren.luban.module.memory.business;

import static org.junit.Assert.assertTrue;

import com.dalveren.luban.core.SpearCollector;
import com.dalveren.luban.init.LuBanInit;
import com.dalveren.luban.module.manager.TaskManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MemoryModuleTest {

  @Test
  public void coreFindsTheMemoryModuleByNameAndRunsItsTask() throws Exception {
    LuBanInit.INSTANCE.initSpearCollector();
    Object memory = SpearCollector.INSTANCE.getMemory();
    // the real module, not the MemoryModuleImpl fallback the core uses when the class is absent
    assertTrue(String.valueOf(memory), memory instanceof MemoryModule);

    assertTrue(SpearCollector.INSTANCE.installAndAddTask(memory));
    TaskManager.INSTANCE.dispatchAllTasks();
    long deadline = System.currentTimeMillis() + 5000;
    while (!(TaskManager.INSTANCE.getTaskMap().get("MEMORY") instanceof MemoryUsageTask)
        && System.currentTimeMillis() < deadline) {
      Thread.sleep(20);
    }
    assertTrue(TaskManager.INSTANCE.getTaskMap().get("MEMORY") instanceof MemoryUsageTask);
  }
}
