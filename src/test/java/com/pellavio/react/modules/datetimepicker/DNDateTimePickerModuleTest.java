package com.pellavio.react.modules.datetimepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import app.picker.DatePickerImpl;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.ui.datepicker.DatePickerHelper;
import com.dalveren.react.sdk.bridge.protocol.DatePickerOption;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DNDateTimePickerModuleTest {

  @Test
  public void appModuleShowsTheNativeDatePickerAndResolvesCancelledOnDismiss() {
    DNDateTimePickerModule module =
        new DNDateTimePickerModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
    DatePickerHelper helper = module.getHelper();
    assertTrue(helper instanceof DatePickerImpl);

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    List<Object> resolved = new ArrayList<>();
    PromiseImpl promise = new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected"));
    helper.showDatePicker(activity, new DatePickerOption(1700000000L, 0L, 1800000000L), new PromiseResolver<>(promise));

    DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    dialog.dismiss();
    org.robolectric.shadows.ShadowLooper.idleMainLooper();

    assertEquals(1, resolved.size());
    assertTrue(String.valueOf(resolved.get(0)).contains("\"isCancelled\":true"));
  }
}
