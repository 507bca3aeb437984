package foody.vn.deliverynow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.jakewharton.processphoenix.ProcessPhoenix;

import foody.vn.deliverynow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Safe mode's screen: its restart hands over to ProcessPhoenix's screen in that library's own process. */
@RunWith(RobolectricTestRunner.class)
public class SafeModeActivityTest {

    @Test
    public void restartStartsProcessPhoenixInItsOwnProcess() {
        SafeModeActivity activity = Robolectric.buildActivity(SafeModeActivity.class).setup().get();

        activity.findViewById(R.id.btn_safe_mode_restart).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        ResolveInfo declared = activity.getPackageManager().resolveActivity(started, 0);
        assertNotNull("the manifest declares ProcessPhoenix's activity", declared);
        assertEquals(ProcessPhoenix.class.getName(), declared.activityInfo.name);
        assertTrue(declared.activityInfo.processName.endsWith(":phoenix"));
    }
}
