package com.pellavio.deliverynow.deliverynow.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import core.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenExpiredAlertActivityTest {

    @Test
    public void alertStaysUntilOkThenClosesWhenTheAppCannotLogOut() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        TokenExpiredAlertActivity activity =
                Robolectric.buildActivity(TokenExpiredAlertActivity.class).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("Your login session has expired. Please log in again.", shadow.getMessage().toString());
        assertFalse(shadow.isCancelable());

        // A plain Application is no ApplicationLogoutHandler: the failed logout closes the alert.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
