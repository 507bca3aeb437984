package ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProcessingDialogTest {

    /** The dialog shows the message with a turning spinner, hides the spinner on hide, and closes on dismiss. */
    @Test
    public void showsMessageAndSpinnerThenCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ProcessingDialog.showWithMessage(activity, "Uploading", false);
        ShadowLooper.idleMainLooper();
        assertTrue(ProcessingDialog.dialog.isShowing());
        assertEquals(View.VISIBLE, ProcessingDialog.getMessageView().getVisibility());
        assertEquals("Uploading", ProcessingDialog.getMessageView().getText().toString());

        ProcessingDialog.hideOnUi(activity);
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, ProcessingDialog.getProgressBar().getVisibility());

        ProcessingDialog.dismissOnUi(activity);
        ShadowLooper.idleMainLooper();
        assertFalse(ProcessingDialog.dialog.isShowing());
    }
}
