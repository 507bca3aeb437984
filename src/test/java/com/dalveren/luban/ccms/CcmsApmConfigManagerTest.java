package com.dalveren.luban.ccms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the monitors that the app's start runs in another test save their config too
@Config(application = android.app.Application.class, instrumentedPackages = "com.dalveren.luban.ccms")
public class CcmsApmConfigManagerTest {

  @Test
  public void loadMakesTheConfigCurrentAndSaveKeepsItPerUserUntilCleared() {
    Context context = RuntimeEnvironment.getApplication();
    CcmsApmConfigManager manager = CcmsApmConfigManager.Companion.getInstance();
    CcmsData data = new CcmsData();

    manager.load(context, () -> data, "u1");
    assertEquals(new CcmsConfig.CommonConfig(), CcmsConfig.INSTANCE.getCommonConfig());
    assertNotNull(CcmsConfig.INSTANCE.getLcpMonitor());

    manager.save(context, data, "u1");
    SharedPreferences prefs = context.getSharedPreferences("apm_sg", Context.MODE_PRIVATE);
    String saved = prefs.getString("ccms_data_u1", null);
    assertNotNull(saved);
    assertTrue(saved.contains("\"common_config\""));

    manager.clear(context);
    assertFalse(prefs.contains("ccms_data_u1"));
  }
}
