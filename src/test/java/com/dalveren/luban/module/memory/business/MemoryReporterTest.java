package com.dalveren.luban.module.memory.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import app.context.AppContextHolder;

import app.report.DataSender;
import com.dalveren.luban.module.memory.data.MemoryInfo;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import service.holder.ALog;

@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the app's start in another test caches a device with no android id
@Config(application = android.app.Application.class, instrumentedPackages = "com.dalveren.luban")
public class MemoryReporterTest {

  @Test
  public void recordWithoutBaseMemoryIsDroppedAndAFilledOneIsSent() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    AppContextHolder.INSTANCE.setContext(app);
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
    List<byte[]> sent = new CopyOnWriteArrayList<>();
    ALog.INSTANCE.setInstance(new DataSender() {
      @Override
      public void send(byte[] data) {
        sent.add(data);
      }

      @Override
      public boolean trySend(byte[] data) {
        return false;
      }
    });
    MemoryReporter.Companion.setMonitorEnabled(true);
    MemoryReporter.Companion.setWarningLevel(100);

    MemoryReporter.report(new MemoryInfo());
    MemoryInfo filled = new MemoryInfo();
    filled.setPageBaseMemory(150000);
    filled.setPageEndMemory(180000);
    MemoryReporter.report(filled);

    long deadline = System.currentTimeMillis() + 5000;
    while (sent.isEmpty() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    Thread.sleep(200);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, sent.size());
  }
}
