package com.dalveren.sz.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

import resources.Ids;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorInfoActivityTest {

    /** The screen that the error pop-up's detail button opens shows the error and closes on its button. */
    @Test
    public void startedErrorIsShownAndClosed() {
        Application app = RuntimeEnvironment.getApplication();
        ErrorInfoActivity.start(app, "boom", "at A.b(A.java:1)");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ErrorInfoActivity.class.getName(), started.getComponent().getClassName());

        ErrorInfoActivity activity = Robolectric.buildActivity(ErrorInfoActivity.class, started).setup().get();

        assertEquals("boom", ((TextView) activity.findViewById(Ids.msg_id)).getText().toString());
        assertEquals("at A.b(A.java:1)", ((TextView) activity.findViewById(Ids.stacktrace_id)).getText().toString());
        activity.findViewById(Ids.close_id).performClick();
        assertTrue(activity.isFinishing());
    }
}
